package processing.test.trigonometrycircleandroid.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import processing.test.trigonometrycircleandroid.InterstitialManager;
import processing.test.trigonometrycircleandroid.R;

/**
 * Base for formula screens: reads the shared term colours and sets the action bar title from the
 * subclass's HTML.
 */
public abstract class BaseFormulaFragment extends androidx.f.a.d {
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

    Resources resources;

    @Override
    public void a(Context context) {
        super.a(context);

        // Colours are loaded when the fragment is attached, so subclasses can use them by the time
        // the title is built.
        resources = p();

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
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // Lets the fragment add its own entries to the options menu.
        d(true);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        updateActionBarTitle();
    }

    private void showInterstitialAd() {
        InterstitialManager.getInstance(m()).showAd();
    }

    @Override
    public void w() {
        // An interstitial is shown both when the fragment is resumed and when it is destroyed,
        // each through the shared manager.
        showInterstitialAd();
        super.w();
    }

    @Override
    public void e() {
        super.e();
        showInterstitialAd();
    }

    void updateActionBarTitle() {
        // Assumes the host activity is an androidx.appcompat.app.e; any other host throws
        // ClassCastException.
        final androidx.appcompat.app.a ab = ((androidx.appcompat.app.e) o()).b();
        if (ab != null) ab.a(Html.fromHtml(getHtmlTitle()));
    }

    abstract String getHtmlTitle();
}
