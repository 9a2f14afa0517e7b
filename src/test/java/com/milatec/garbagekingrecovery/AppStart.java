/*
 * Launches the app's launcher activity under Robolectric against the in-process Backend that
 * AppTest starts. It then follows each activity start to the last screen, prints that screen's
 * class and visible texts, and renders its window into target/screen.png.
 */
package com.milatec.garbagekingrecovery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.view.*;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the backend stand-in runs in-process and the base-URL setting points at it;
 * the manifest's LAUNCHER activity starts, the splash runs, then the screen shown is printed with
 * its texts and saved to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

  /**
   * JUnitCore.main runs this class's test and exits the JVM with the result, so it can start
   * without an IDE runner.
   */
  public static void main(String[] args) {
    JUnitCore.main(AppStart.class.getName());
  }

  @Test
  public void start() throws Exception {
    Activity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    // Advances the paused main looper's clock two seconds, running the tasks due by then, so the
    // splash's delayed start has been posted.
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    // Each launch can start a further activity; the loop follows them until an activity starts
    // none, and activity ends as the one shown.
    for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
      activity = launch(next);
    }
    System.out.println("shown: " + activity.getClass().getSimpleName());
    View root = activity.getWindow().getDecorView();
    print(root);
    // Width and height come from Robolectric's layout at setup; a zero size would make
    // createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The path is relative to the working directory, so the target folder must already exist.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
    System.out.println("screenshot: target/screen.png");
  }

  private static Activity launch(Intent intent) throws ClassNotFoundException {
    // Needs an explicit intent: an implicit one has no component, and this would throw a
    // NullPointerException.
    return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
  }

  private static void print(View view) {
    // isShown also requires every ancestor to be visible, so texts under hidden containers are
    // skipped.
    if (view instanceof TextView && view.isShown()) {
      System.out.println("  " + ((TextView) view).getText());
    }
    // The instanceof test sits in the loop condition, so leaf views end the recursion.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      print(((ViewGroup) view).getChildAt(i));
    }
  }
}
