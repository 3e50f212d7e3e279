/*
 * Runs a single screen with a navigation drawer whose entries map to integer positions 0 to 21,
 * each selecting a fragment that showFragment places in content_frame. handleNavigationItem turns
 * a tapped item into a position and schedules showFragment on the handler, while checkMenuItem
 * maps a position back to its item, so both must keep the same numbering. The last position is
 * stored in activity preferences on each showFragment call and the last circle mode (1 to 3) on
 * pause, and onCreate reads both back to restore the screen. Views must be set up, then billing
 * and ad services, before the first fragment is shown.
 */
package processing.test.trigonometrycircleandroid.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;

import processing.test.trigonometrycircleandroid.BillingManager;
import processing.test.trigonometrycircleandroid.InterstitialManager;
import processing.test.trigonometrycircleandroid.R;
import processing.test.trigonometrycircleandroid.ui.fragments.AnglesTransformationsFragment;
import processing.test.trigonometrycircleandroid.ui.fragments.BaseFormulaFragment;
import processing.test.trigonometrycircleandroid.ui.fragments.BasicFormulasFragment;
import processing.test.trigonometrycircleandroid.ui.fragments.CircleFragment;
import processing.test.trigonometrycircleandroid.ui.fragments.CosFunctionFragment;
import processing.test.trigonometrycircleandroid.ui.fragments.CosecFunctionFragment;
import processing.test.trigonometrycircleandroid.ui.fragments.CtgFunctionFragment;
import processing.test.trigonometrycircleandroid.ui.fragments.DifferentialFormulasFragment;
import processing.test.trigonometrycircleandroid.ui.fragments.DoubleAngleFormulasFragment;
import processing.test.trigonometrycircleandroid.ui.fragments.FunctionValuesFragment;
import processing.test.trigonometrycircleandroid.ui.fragments.FunctionsMultiplicationFragment;
import processing.test.trigonometrycircleandroid.ui.fragments.HalfAngleFormulasFragment;
import processing.test.trigonometrycircleandroid.ui.fragments.IntegralFormulasFragment;
import processing.test.trigonometrycircleandroid.ui.fragments.PowerReductionFormulasFragment;
import processing.test.trigonometrycircleandroid.ui.fragments.SecFunctionFragment;
import processing.test.trigonometrycircleandroid.ui.fragments.SinFunctionFragment;
import processing.test.trigonometrycircleandroid.ui.fragments.SspFunctionFragment;
import processing.test.trigonometrycircleandroid.ui.fragments.SquareTriangleFragment;
import processing.test.trigonometrycircleandroid.ui.fragments.SumAndDifferenceFormulasFragment;
import processing.test.trigonometrycircleandroid.ui.fragments.TangentInfoFragment;
import processing.test.trigonometrycircleandroid.ui.fragments.TripleAngleFormulasFragment;

public class MainActivity extends AppCompatActivity {

    private NavigationView navigationView;
    private InterstitialManager interstitialManager;
    private BillingManager billingManager;
    /**
     * Circle view mode, 1 to 3, matching positions 0 to 2; restoreFragment subtracts one to get
     * back the position, so mode 3 returns to position 2.
     */
    private int circleMode;
    /**
     * Preference key for the last shown position; read once in onCreate and rewritten by every
     * showFragment call.
     */
    private final String positionKey = "CURRENT_FRAGMENT_POSITION";
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Runs the delayed fragment switches triggered from the drawer; created in setupViews, and its
     * queue is cleared in onDestroy.
     */
    private Handler handler;
    private DrawerLayout drawerLayout;
    /**
     * Fragment most recently committed by showFragment; cases 0 to 2 cast it to CircleFragment
     * when the tagged fragment on screen is one, relying on both being the same object.
     */
    private Fragment currentFragment;
    /**
     * Kept in a field so one fixed listener instance is handed to BillingManager.addListener; it
     * hides the remove-ads entry.
     */
    private final BillingManager.AdRemovalListener adRemovedListener = () -> removeAds();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null rather than savedInstanceState means fragments saved with the instance
        // state are not restored, so showFragment always starts from the stored position with no
        // tagged fragment present.
        super.onCreate(null);
        Log.i("MY", "onCreate");

        setContentView(R.layout.activity_main);

        // With nothing saved, the app opens at position 0 and in circle mode 1.
        int lastPosition = 0;

        // getPreferences gives a file private to this activity, shared by onCreate, showFragment
        // and onPause.
        SharedPreferences sp = this.getPreferences(Context.MODE_PRIVATE);
        lastPosition = sp.getInt(positionKey, 0);
        circleMode = sp.getInt("LAST_CIRCLE_MODE", 1);

        // setupViews must run first: it creates navigationView, used by checkMenuItem and
        // removeAds, and the handler.
        setupViews();
        // Services must be set up before showFragment runs. onResume later calls
        // interstitialManager, and removeAds can fire through the listener.
        initServices();

        // general show fragment
        showFragment(lastPosition);
        // Checks the drawer item for the restored position so the menu matches the content shown.
        checkMenuItem(lastPosition);

        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getWindowManager().getDefaultDisplay().getMode();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the change so the drawer toggle's indicator is updated for the new
        // configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Closes the drawer and clears every check first, then maps the item to a position. Content
     * items are checked and shown; share, other apps, terms, web version and remove ads run their
     * action and yield -1, so there is no fragment change and, after the uncheck pass, no item is
     * left checked. Returns true in every case.
     */
    private boolean handleNavigationItem(MenuItem menuItem) {
        drawerLayout.closeDrawers();

        // uncheck all items in navigationView
        uncheckAllMenuItems();

        final int position;

        // Numbers here must equal the cases in showFragment and checkMenuItem; for example
        // R.id.sin is 4 in all three.
        switch (menuItem.getItemId()) {
            case R.id.polar_projections:
                menuItem.setChecked(true);
                position = 0;
                break;

            case R.id.polar_tangents:
                menuItem.setChecked(true);
                position = 1;
                break;

            case R.id.cartesian:
                menuItem.setChecked(true);
                position = 2;
                break;

            case R.id.function_values:
                menuItem.setChecked(true);
                position = 3;
                break;

            case R.id.sin:
                menuItem.setChecked(true);
                position = 4;
                break;

            case R.id.cos:
                menuItem.setChecked(true);
                position = 5;
                break;

            case R.id.tg:
                menuItem.setChecked(true);
                position = 6;
                break;

            case R.id.ctg:
                menuItem.setChecked(true);
                position = 7;
                break;

            case R.id.sec:
                menuItem.setChecked(true);
                position = 8;
                break;

            case R.id.cosec:
                menuItem.setChecked(true);
                position = 9;
                break;

            case R.id.s_triangle:
                menuItem.setChecked(true);
                position = 10;
                break;

            case R.id.function_ssp:
                menuItem.setChecked(true);
                position = 11;
                break;

            case R.id.formulasBasic:
                menuItem.setChecked(true);
                position = 12;
                break;

            case R.id.formulasAnglesTransformations:
                menuItem.setChecked(true);
                position = 13;
                break;

            case R.id.formulasDoubleAngle:
                menuItem.setChecked(true);
                position = 14;
                break;

            case R.id.formulasTripleAngle:
                menuItem.setChecked(true);
                position = 15;
                break;

            case R.id.formulasHalfAngle:
                menuItem.setChecked(true);
                position = 16;
                break;

            case R.id.formulasFunctionsSumAndDifferences:
                menuItem.setChecked(true);
                position = 17;
                break;

            case R.id.formulasFunctionsMultiplication:
                menuItem.setChecked(true);
                position = 18;
                break;

            case R.id.formulasPowerReduction:
                menuItem.setChecked(true);
                position = 19;
                break;

            case R.id.formulasDifferentials:
                menuItem.setChecked(true);
                position = 20;
                break;

            case R.id.formulasIntegrals:
                menuItem.setChecked(true);
                position = 21;
                break;

            case R.id.share:
                shareApp();
                position = -1;
                break;

            case R.id.other_apps:
                openOtherApps();
                position = -1;
                break;

            case R.id.terms_of_use:
                openTermsOfUse();
                position = -1;
                break;

            case R.id.weblink:
                openWebVersion();
                position = -1;
                break;

            case R.id.remove_adv:
                // removeAds runs only when BillingManager calls adRemovedListener, not directly
                // from this tap.
                billingManager.launchPurchaseFlow();
                position = -1;
                break;

            default:
                position = -1;
                break;
        }
        // Only positions 0 to 21 get here; the switch runs 250 ms later on the main thread, after
        // the drawer close has been started above, and a pending one is dropped in onDestroy.
        if (position >= 0) {
            handler.postDelayed(() -> showFragmentDelayed(position), 250);
        }
        return true;
    }

    /**
     * Shows the screen for a position and saves that position. For 0 to 2 an on-screen
     * CircleFragment is reused by changing its mode in place; otherwise a new fragment is built
     * and replaces content_frame under the tag "fragment". Example: position 1 while a
     * CircleFragment is shown calls setMode(2) on it, sets circleMode to 2, commits nothing and
     * stores 1.
     */
    private void showFragment(int position) {
        // Every fragment this method commits gets this tag, so the lookup finds the screen it last
        // placed.
        Fragment existingFragment = getSupportFragmentManager().findFragmentByTag("fragment");
        BaseFormulaFragment fragment = null;

        // There is no default case: a position outside 0 to 21 leaves fragment null, so nothing is
        // replaced, yet the position is still stored below.
        switch (position) {
            // polar coordinates
            case 0:
                // An exact class comparison, not instanceof, so only a CircleFragment itself is
                // reused.
                if (existingFragment == null || existingFragment.getClass() != CircleFragment.class) {
                    fragment = new CircleFragment();
                    ((CircleFragment) fragment).setMode(1);
                } else {
                    ((CircleFragment) currentFragment).setMode(1);
                }
                // circleMode follows the chosen mode; onPause saves it for restoreFragment.
                circleMode = 1;
                break;

            //polar tangents
            case 1:
                if (existingFragment == null || existingFragment.getClass() != CircleFragment.class) {
                    fragment = new CircleFragment();
                    ((CircleFragment) fragment).setMode(2);
                } else {
                    ((CircleFragment) currentFragment).setMode(2);
                }
                circleMode = 2;
                break;

            // cartesian coordinates
            case 2:
                if (existingFragment == null || existingFragment.getClass() != CircleFragment.class) {
                    fragment = new CircleFragment();
                    ((CircleFragment) fragment).setMode(3);
                } else {
                    ((CircleFragment) currentFragment).setMode(3);
                }
                circleMode = 3;
                break;

            // function values
            case 3:
                fragment = new FunctionValuesFragment();
                ((FunctionValuesFragment) fragment).listener = () -> restoreFragment();
                break;

            case 4:
                fragment = new SinFunctionFragment();
                break;

            case 5:
                fragment = new CosFunctionFragment();
                break;

            case 6:
                fragment = new TangentInfoFragment();
                break;

            case 7:
                fragment = new CtgFunctionFragment();
                break;

            case 8:
                fragment = new SecFunctionFragment();
                break;

            case 9:
                fragment = new CosecFunctionFragment();
                break;

            case 10:
                fragment = new SquareTriangleFragment();
                break;

            case 11:
                fragment = new SspFunctionFragment();
                break;

            case 12:
                fragment = new BasicFormulasFragment();
                break;

            case 13:
                fragment = new AnglesTransformationsFragment();
                break;

            case 14:
                fragment = new DoubleAngleFormulasFragment();
                break;

            case 15:
                fragment = new TripleAngleFormulasFragment();
                break;

            case 16:
                fragment = new HalfAngleFormulasFragment();
                break;

            case 17:
                fragment = new SumAndDifferenceFormulasFragment();
                break;

            case 18:
                fragment = new FunctionsMultiplicationFragment();
                break;

            case 19:
                fragment = new PowerReductionFormulasFragment();
                break;

            case 20:
                fragment = new DifferentialFormulasFragment();
                break;

            case 21:
                fragment = new IntegralFormulasFragment();
                break;
        }

        // Also reached with null when cases 0 to 2 reuse the shown CircleFragment; then only the
        // mode change and the saved position take effect.
        if (fragment == null || findViewById(R.id.content_frame) == null) {
            Log.e(this.getClass().getName(), "Error. Fragment is not created");
        } else {
            // Set only on a commit, which keeps it equal to the tagged fragment that cases 0 to 2
            // look up.
            currentFragment = fragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, fragment, "fragment");
            // A drawer choice can land after the state is saved; the position saved below restores
            // it then.
            transaction.commitAllowingStateLoss();
        }

        // Stored on every call, whether the fragment was replaced, reused or not created, so the
        // next onCreate opens at this position.
        SharedPreferences sp = this.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt(positionKey, position);
        ed.apply();
    }

    /**
     * Checks the drawer item for a position using the same numbering as handleNavigationItem;
     * positions outside 0 to 21 check nothing. It does not clear other items, so callers needing a
     * single check run uncheckAllMenuItems first, as restoreFragment does.
     */
    private void checkMenuItem(int position) {
        switch (position) {
            case 0:
                navigationView.getMenu().findItem(R.id.polar_projections).setChecked(true);
                break;

            case 1:
                navigationView.getMenu().findItem(R.id.polar_tangents).setChecked(true);
                break;

            case 2:
                navigationView.getMenu().findItem(R.id.cartesian).setChecked(true);
                break;

            case 3:
                navigationView.getMenu().findItem(R.id.function_values).setChecked(true);
                break;

            case 4:
                navigationView.getMenu().findItem(R.id.sin).setChecked(true);
                break;

            case 5:
                navigationView.getMenu().findItem(R.id.cos).setChecked(true);
                break;

            case 6:
                navigationView.getMenu().findItem(R.id.tg).setChecked(true);
                break;

            case 7:
                navigationView.getMenu().findItem(R.id.ctg).setChecked(true);
                break;

            case 8:
                navigationView.getMenu().findItem(R.id.sec).setChecked(true);
                break;

            case 9:
                navigationView.getMenu().findItem(R.id.cosec).setChecked(true);
                break;

            case 10:
                navigationView.getMenu().findItem(R.id.s_triangle).setChecked(true);
                break;

            case 11:
                navigationView.getMenu().findItem(R.id.function_ssp).setChecked(true);
                break;

            case 12:
                navigationView.getMenu().findItem(R.id.formulasBasic).setChecked(true);
                break;

            case 13:
                navigationView.getMenu().findItem(R.id.formulasAnglesTransformations).setChecked(true);
                break;

            case 14:
                navigationView.getMenu().findItem(R.id.formulasDoubleAngle).setChecked(true);
                break;

            case 15:
                navigationView.getMenu().findItem(R.id.formulasTripleAngle).setChecked(true);
                break;

            case 16:
                navigationView.getMenu().findItem(R.id.formulasHalfAngle).setChecked(true);
                break;

            case 17:
                navigationView.getMenu().findItem(R.id.formulasFunctionsSumAndDifferences).setChecked(true);
                break;

            case 18:
                navigationView.getMenu().findItem(R.id.formulasFunctionsMultiplication).setChecked(true);
                break;

            case 19:
                navigationView.getMenu().findItem(R.id.formulasPowerReduction).setChecked(true);
                break;

            case 20:
                navigationView.getMenu().findItem(R.id.formulasDifferentials).setChecked(true);
                break;

            case 21:
                navigationView.getMenu().findItem(R.id.formulasIntegrals).setChecked(true);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Drops any pending delayed showFragment so it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Activate the navigation drawer toggle
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        SharedPreferences sp = this.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        // Only circleMode is saved here; the position is already saved by showFragment.
        ed.putInt("LAST_CIRCLE_MODE", circleMode);
        ed.apply();
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the drawer indicator with the drawer's open state once the activity's state has
        // been restored.
        drawerToggle.syncState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the interstitial manager to show an ad on every resume, including the first after
        // onCreate, which is why initServices must already have run.
        interstitialManager.showAd();
    }

    /**
     * Thin forward used by the handler callback; behaves exactly like showFragment.
     */
    private void showFragmentDelayed(int position) {
        showFragment(position);
    }

    /**
     * Obtains both service singletons and registers the ad-removal listener before
     * initInAppBilling, so a callback raised while billing starts can already reach removeAds.
     */
    private void initServices() {
        billingManager = BillingManager.getInstance(this);
        BillingManager.addListener(adRemovedListener);
        interstitialManager = InterstitialManager.getInstance(this);
        billingManager.initInAppBilling();
    }

    /**
     * Builds the toolbar, drawer, menu listener, toggle and handler; later methods assume the
     * fields set here are non-null.
     */
    private void setupViews() {
        // action bar
        Toolbar toolbar = findViewById(R.id.toolbar_common);
        // The layout may lack toolbar_common; then no support action bar or drawer icon is set.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_drawer_xml);
        }

        // navigation drawer
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.setStatusBarBackgroundColor(getResources().getColor(R.color.drawer_bg));

        // ---- navigation drawer
        // navigation menu
        navigationView = findViewById(R.id.navigation);
        // A null tint list lets menu icons keep their own colours.
        navigationView.setItemIconTintList(null);
        // If registering the listener throws, the trace is printed and drawer taps then go
        // unhandled.
        try {
            navigationView.setNavigationItemSelectedListener(item -> handleNavigationItem(item));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // drawerToggle
        drawerToggle = new ActionBarDrawerToggle(this,drawerLayout,new Toolbar(MainActivity.this),R.string.drawer_open, R.string.drawer_close){
            @Override
            public void onDrawerClosed(View view) {
                // Rebuilds the options menu whenever the drawer finishes closing or opening.
                MainActivity.this.invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                MainActivity.this.invalidateOptionsMenu();
            }
        };

        // Set the drawer toggle as the DrawerListener
        drawerLayout.addDrawerListener(drawerToggle);
        // The no-argument Handler binds to the looper of the thread running setupViews, the main
        // thread here, so posted switches run on the UI thread.
        handler = new Handler();
    }

    /**
     * Clears checks on top-level items and one level of submenus; items nested deeper are not
     * touched.
     */
    private void uncheckAllMenuItems() {
        Menu menu = navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setChecked(false);

            Menu subMenu = menu.getItem(i).getSubMenu();
            if (subMenu != null) {
                for (int k = 0; k < subMenu.size(); k++) {
                    subMenu.getItem(k).setChecked(false);
                }
            }
        }
    }

    /**
     * Sends a plain-text share with the title as subject and title plus store link as body,
     * through a chooser so the user picks the target app.
     */
    private void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_title));
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_title) +
                ": " + getResources().getString(R.string.link_to_google_play_app));
        startActivity(Intent.createChooser(intent, getString(R.string.share_chooser_title)));
    }

    /**
     * Hides the remove-ads drawer entry; called only through adRemovedListener.
     */
    private void removeAds() {
        Log.d("MY", "removeAdv()");
        navigationView.getMenu().findItem(R.id.remove_adv).setVisible(false);
        invalidateOptionsMenu();
    }

    /**
     * Opens the link from resources in whatever app handles ACTION_VIEW; startActivity throws
     * ActivityNotFoundException if none does, as in openTermsOfUse and openWebVersion.
     */
    private void openOtherApps() {
        Uri uri = Uri.parse(getString(R.string.developer_apps_link));
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(goToMarket);
    }

    private void openTermsOfUse() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_of_use_main_path)));
        startActivity(intent);
    }

    private void openWebVersion() {
        Uri uri = Uri.parse(getString(R.string.link_to_web_version));
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(goToMarket);
    }

    /**
     * Returns to the circle screen in the last mode: the position is circleMode minus 1, so mode 3
     * gives position 2 (cartesian). Called from FunctionValuesFragment, whose tagged fragment is
     * not a CircleFragment, so a new CircleFragment is created.
     */
    private void restoreFragment() {
        int index = circleMode - 1;
        showFragment(index);
        uncheckAllMenuItems();
        checkMenuItem(index);
        // Also checks the matching entry in the first top-level item's submenu, which requires
        // that item to have a submenu holding the three circle entries in mode order; a missing
        // submenu would throw here.
        navigationView.getMenu().getItem(0).getSubMenu().getItem(circleMode - 1).setChecked(true);
    }
}
