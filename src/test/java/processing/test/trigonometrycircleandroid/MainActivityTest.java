package processing.test.trigonometrycircleandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.android.material.navigation.NavigationView;

import processing.test.trigonometrycircleandroid.ui.activities.MainActivity;
import processing.test.trigonometrycircleandroid.ui.fragments.CircleFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void firstStartShowsTheCircle() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CircleFragment);
        NavigationView navigation = activity.findViewById(R.id.navigation);
        assertTrue(navigation.getMenu().findItem(R.id.polar_projections).isChecked());
        assertEquals("Circle: projections", activity.getSupportActionBar().getTitle().toString());
    }
}
