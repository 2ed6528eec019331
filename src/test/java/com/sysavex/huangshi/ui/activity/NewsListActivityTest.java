/*
 * Starts the backend, opens NewsListActivity and waits until a known news title from the backend
 * appears among its window's texts. If it never appears, the assertion message lists the texts
 * that were shown.
 */
package com.sysavex.huangshi.ui.activity;

import static org.junit.Assert.assertTrue;

import com.sysavex.huangshi.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's graph, presenter and ApiClient bring the backend's news to the news screen. */
@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {

    @Before
    public void backend() throws Exception {
        Backend.start();
    }

    @Test
    public void showsTheNewsServedByTheBackend() throws Exception {
        NewsListActivity screen = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        boolean shown = Backend.await(() -> Backend.texts(screen.getWindow().getDecorView()).contains("欠费车辆补缴指南"));
        assertTrue(Backend.texts(screen.getWindow().getDecorView()).toString(), shown);
    }
}
