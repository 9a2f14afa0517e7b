/*
 * Base class for the Robolectric tests. Before each test it hands xutils the fresh Application,
 * starts a Backend on a free loopback port and publishes its base URL as a system property. It
 * stops that Backend after the test. The helpers log in without the UI, start activities, type
 * into and click views by id, and pump the main looper while answers arrive from the server
 * thread. They also check which activity was started next.
 */
package com.milatec.garbagekingrecovery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import backend.Backend;
import com.google.gson.Gson;
import com.milatec.frame.config.LoginStatus;
import com.milatec.garbagekingrecovery.config.User;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Each test gets a new backend stand-in, and the base-URL setting points at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

  /**
   * Robolectric makes a new Application for each test, so this is the current test's App; the cast
   * fails if the manifest names another class.
   */
  protected final App app = (App) RuntimeEnvironment.getApplication();
  protected Backend backend;

  @Before
  public void startBackend() throws Exception {
    // xutils keeps the first Application it is given; each test has a new one
    Field field = x.Ext.class.getDeclaredField("app");
    field.setAccessible(true);
    field.set(null, app);
    // Port 0 lets the OS choose a free port; the property is set after the start because baseUrl
    // reads the bound port.
    backend = Backend.start(0);
    System.setProperty("garbagekingrecovery.baseUrl", backend.baseUrl());
  }

  @After
  public void stopBackend() {
    backend.stop();
  }

  protected void loggedIn() {
    // A Gson round trip turns the Backend's merchant map into a User, the same data a login reply
    // carries; it is a copy, so later Backend changes do not reach it.
    app.setUserInfo(new Gson().fromJson(new Gson().toJson(backend.merchant(Backend.ACCOUNT)), User.class));
    LoginStatus.setLogin(true);
  }

  protected static <T extends Activity> T start(Class<T> cls, Intent... intent) {
    // setup() takes the activity through create, start and resume; with no intent given, null is
    // passed.
    return Robolectric.buildActivity(cls, intent.length > 0 ? intent[0] : null).setup().get();
  }

  /** Runs the main looper until the condition holds: the backend answers on another thread. */
  protected static void await(Callable<Boolean> condition) throws Exception {
    // Waits on real time, up to 5 s in 10 ms steps, idling the looper each pass so callbacks
    // posted by network threads run before the check.
    for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
      shadowOf(getMainLooper()).idle();
      if (condition.call()) {
        return;
      }
    }
    throw new AssertionError("timed out");
  }

  protected static void awaitToast(String text) throws Exception {
    await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
  }

  protected static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** Types the text after an id into it; clicks an id with no text after it, toasts cleared. */
  protected static void act(Activity activity, Object... steps) {
    for (int i = 0; i < steps.length; i++) {
      View view = activity.findViewById((Integer) steps[i]);
      // For example, act(a, idA, "x", idB) types "x" into idA and then clicks idB.
      if (i + 1 < steps.length && steps[i + 1] instanceof String) {
        ((TextView) view).setText((String) steps[++i]);
      } else {
        // The reset means a toast checked afterwards must come from this click; idle runs the work
        // the click posts.
        ShadowToast.reset();
        view.performClick();
        shadowOf(getMainLooper()).idle();
      }
    }
  }

  protected static Intent next(Activity activity, Class<?> cls) {
    Intent intent = shadowOf(activity).getNextStartedActivity();
    // Also removes the intent from the started queue, so the next call sees the following start.
    assertEquals(cls.getName(), intent.getComponent().getClassName());
    return intent;
  }
}
