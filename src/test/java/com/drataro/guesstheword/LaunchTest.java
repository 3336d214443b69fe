package com.drataro.guesstheword;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchShowsTheUnityViewAndResumesIt() {
        ActivityController<UnityPlayerActivity> controller = Phone.launch();
        UnityPlayerActivity activity = controller.get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        assertTrue(Phone.unity().contains("resume"));
    }
}
