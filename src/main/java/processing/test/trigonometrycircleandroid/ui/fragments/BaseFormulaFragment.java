/*
 * Base for formula screens: onAttach loads the shared colors and resources into package-visible
 * fields, and onViewCreated sets the action bar title from the HTML each subclass returns. The
 * InterstitialManager is asked to show an ad when the fragment resumes and again when it is
 * destroyed. Subclasses supply the layout and getHtmlTitle, and their title code can use the
 * colors because attach always comes before view creation.
 */
package processing.test.trigonometrycircleandroid.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import processing.test.trigonometrycircleandroid.InterstitialManager;
import processing.test.trigonometrycircleandroid.R;

public abstract class BaseFormulaFragment extends Fragment {
    String title;

    int formulaColor;
    int triangleSquareColor;
    int normalTextColor;

    int sinColor;
    int cosColor;
    int tgColor;
    int ctgColor;
    int cosecColor;
    int secColor;
    int hypotenuseColor;

    /**
     * Set in onAttach; subclasses read it in getHtmlTitle, so it stays null until the fragment is
     * attached.
     */
    Resources resources;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        resources = getResources();

        sinColor = resources.getColor(R.color.Sin);
        cosColor = resources.getColor(R.color.Cos);
        secColor = resources.getColor(R.color.Sec);
        cosecColor = resources.getColor(R.color.Cosec);
        ctgColor = resources.getColor(R.color.Ctg);
        tgColor = resources.getColor(R.color.Tg);
        hypotenuseColor = resources.getColor(R.color.hypotenuse);
        triangleSquareColor = resources.getColor(R.color.TriangleSquare);
        normalTextColor = resources.getColor(R.color.normalText);
        formulaColor = resources.getColor(R.color.formula);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports that this fragment contributes options-menu items, so the host routes menu
        // callbacks to it.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        updateActionBarTitle();
    }

    private void showInterstitialAd() {
        InterstitialManager.getInstance(getContext()).showAd();
    }

    @Override
    public void onResume() {
        showInterstitialAd();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the fragment is still attached at that point, so
        // getContext() still returns the host context.
        showInterstitialAd();
    }

    void updateActionBarTitle() {
        // Assumes the host activity is an AppCompatActivity; any other host throws
        // ClassCastException.
        final ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (ab != null) ab.setTitle(Html.fromHtml(getHtmlTitle()));
    }

    abstract String getHtmlTitle();
}
