/*
 * Runs each screen of the app under Robolectric against the in-process Backend. Each test logs in,
 * either through the UI or directly with loggedIn. It then types and clicks with act, waits with
 * await for the server's answer, and checks the toast, the next started activity or the Backend's
 * stored merchant. A local check that rejects input shows its toast during the click, so those
 * assertions need no await. The location tests seed a GPS fix and lay the list out by hand to read
 * its first row.
 */
package com.milatec.garbagekingrecovery;

import android.Manifest;
import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.location.*;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import backend.Backend;
import cn.zero.android.common.util.*;
import cn.zero.android.common.view.flowlayout.TagFlowLayout;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.*;
import com.bumptech.glide.request.GenericRequest;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.image.cache.CacheCallback;
import com.milatec.frame.image.transform.*;
import com.milatec.garbagekingrecovery.config.DataSet;
import com.milatec.garbagekingrecovery.ui.MainAty;
import com.milatec.garbagekingrecovery.ui.lar.login.LoginAty;
import com.milatec.garbagekingrecovery.ui.lar.registerphone.RegisterPhoneAty;
import com.milatec.garbagekingrecovery.ui.lar.registerpsd.RegisterPsdAty;
import com.milatec.garbagekingrecovery.ui.loading.*;
import com.milatec.garbagekingrecovery.ui.mine.phone.*;
import com.milatec.garbagekingrecovery.ui.mine.settings.*;
import com.milatec.garbagekingrecovery.ui.mine.user.*;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A test or more for each job, from its start. */
public class JobsTest extends AppTest {

  /**
   * The splash forwards between 1.9 s and 2.1 s of looper time: nothing is started at 1.9 s and
   * one activity is started by 2.1 s.
   */
  private void splash(Class<?> expected) {
    LoadingAty loading = start(LoadingAty.class);
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
    assertNull(shadowOf(loading).getNextStartedActivity());
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
    next(loading, expected);
  }

  @Test
  public void firstRunShowsGuideThenLoginOrMain() {
    // With no isFirst preference stored the guide comes first; with it false, login state picks
    // LoginAty or MainAty.
    splash(GuideAty.class);
    PreferencesUtils.putBoolean(app, "isFirst", false);
    splash(LoginAty.class);
    loggedIn();
    splash(MainAty.class);
  }

  @Test
  public void guideEndsOnLogin() {
    GuideAty guide = start(GuideAty.class);
    assertEquals(3, ((ViewPager) guide.findViewById(R.id.guide)).getAdapter().getCount());
    act(guide, R.id.guide_experience);
    // getBoolean defaults to true here, so this passes only if the button stored false.
    assertFalse(PreferencesUtils.getBoolean(app, "isFirst", true));
    next(guide, LoginAty.class);
  }

  private LoginAty logIn(String account, String password) {
    LoginAty login = start(LoginAty.class);
    act(login, R.id.login_account, account, R.id.login_psd, password, R.id.login);
    return login;
  }

  @Test
  public void logInIsCheckedThenStoresTheUser() throws Exception {
    // An empty account is rejected before any request, which is why the toast is read at once.
    logIn("", Backend.PASSWORD);
    assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    logIn(Backend.ACCOUNT, "wrong");
    // The wrong password reaches the Backend, and its Login/login message becomes the toast.
    awaitToast("密码错误");
    assertFalse(LoginStatus.isLogin());
    LoginAty login = logIn(Backend.ACCOUNT, Backend.PASSWORD);
    // MainAty is started only after the reply, so the test waits for the finish before reading the
    // queue.
    await(login::isFinishing);
    next(login, MainAty.class);
    assertTrue(LoginStatus.isLogin());
    assertEquals(Backend.ACCOUNT, DataSet.getInstance().getUser().getAccount());
    // With the server stopped the request cannot connect, and the app's toast for that case is
    // awaited.
    backend.stop();
    logIn(Backend.ACCOUNT, Backend.PASSWORD);
    awaitToast("网络连接失败");
  }

  @Test
  public void registerThenLogIn() throws Exception {
    // The Backend holds only ACCOUNT at start, so getVerify with the register purpose accepts this
    // number.
    String phone = "13900000000";
    LoginAty login = start(LoginAty.class);
    act(login, R.id.login_register);
    RegisterPhoneAty register = start(RegisterPhoneAty.class, next(login, RegisterPhoneAty.class));
    act(register, R.id.register_phone, phone, R.id.register_getcode);
    awaitToast("验证码已发送");
    // backend.code returns the code stored under "register:" plus the phone; checkVerify then
    // marks it verified, which Login/register requires.
    act(register, R.id.register_code, backend.code(phone, "register"), R.id.register_next);
    await(register::isFinishing);
    RegisterPsdAty psd = start(RegisterPsdAty.class, next(register, RegisterPsdAty.class));
    // The mismatched repeat is caught on the device, before any request.
    act(psd, R.id.register_psd, "abc123", R.id.register_repsd, "abc124", R.id.register);
    assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
    // Only the repeat is retyped; the password field still holds "abc123".
    act(psd, R.id.register_repsd, "abc123", R.id.register);
    await(psd::isFinishing);
    // A successful login with the new number shows that the registration stored the password.
    await(logIn(phone, "abc123")::isFinishing);
  }

  /**
   * This is the very map the Backend keeps, so the app's later API changes show in it without a
   * refetch.
   */
  private Map<String, String> merchant;

  /** The stand-in's merchant, logged in. */
  private void logIn() {
    loggedIn();
    merchant = backend.merchant(Backend.ACCOUNT);
  }

  private static int flag(MainAty main) {
    // Index 2 is the right-hand compound drawable; the shadow gives the resource id it was created
    // from.
    return shadowOf(((TextView) main.findViewById(R.id.index_nickname)).getCompoundDrawables()[2]).getCreatedFromResId();
  }

  @Test
  public void mainOpensScreensFromButtonsAndDrawer() {
    logIn();
    MainAty main = start(MainAty.class);
    assertEquals(Backend.ACCOUNT, text(main, R.id.index_nickname));
    // A new merchant has sex "0", which shows the boy flag.
    assertEquals(R.drawable.flag_boy, flag(main));
    act(main, R.id.index_detail);
    next(main, ReviseDetailAty.class);
    ((NavigationView) main.findViewById(R.id.drawer_navigation)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
    // The drawer item was triggered through its menu, as a tap would do.
    next(main, SettingsAty.class);
  }

  @Test
  public void headIsUploadedAndStored() throws Exception {
    logIn();
    // With the permission granted, the head edit opens the picker instead of asking for
    // permission.
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    MainAty main = start(MainAty.class);
    act(main, R.id.index_edit_head);
    File image = File.createTempFile("head", ".jpg");
    // The bytes are not a real JPEG; the final check reads the first byte, 'i', to show that they
    // were stored as sent.
    Files.write(image.toPath(), "image".getBytes());
    // The picker's intent is answered with a file Uri, as if the user had chosen the image.
    Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
    shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    // head starts as "", so a non-empty value means the modifyHead reply has been stored.
    await(() -> !DataSet.getInstance().getUser().getHead().isEmpty());
    assertEquals(merchant.get("head"), DataSet.getInstance().getUser().getHead());
    // The Backend serves stored uploads on GET by path.
    assertEquals('i', new URL(merchant.get("head")).openStream().read());
  }

  @Test
  public void nicknameSexAndDescription() throws Exception {
    logIn();
    ReviseNameAty name = start(ReviseNameAty.class);
    // A blank name is rejected locally, which is why the toast is read without waiting.
    act(name, R.id.revise_name, " ", R.id.revise_name_save);
    assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
    act(name, R.id.revise_name, "绿色回收", R.id.revise_name_save);
    await(name::isFinishing);
    ReviseSexAty sex = start(ReviseSexAty.class);
    act(sex, R.id.revise_sex_woman);
    await(sex::isFinishing);
    ReviseDetailAty detail = start(ReviseDetailAty.class);
    act(detail, R.id.detail_content, "回收废纸", R.id.detail_save);
    await(detail::isFinishing);
    // Choosing woman stores sex "1"; the keys are the Backend's own, including "decribe".
    assertEquals("绿色回收 1 回收废纸", merchant.get("nickname") + " " + merchant.get("sex") + " " + merchant.get("decribe"));
    assertEquals("绿色回收", DataSet.getInstance().getUser().getNickname());
    // A new MainAty reads sex "1" and shows the girl flag.
    assertEquals(R.drawable.flag_girl, flag(start(MainAty.class)));
  }

  @Test
  public void categoriesStartFromStatusAndSaveIds() throws Exception {
    logIn();
    ReviseClassifyAty classify = start(ReviseClassifyAty.class);
    TagFlowLayout tags = (TagFlowLayout) classify.findViewById(R.id.classify);
    // Five categories; the merchant starts with recovery "1,3", so positions 0 and 2 (id minus
    // one) are preselected.
    await(() -> tags.getChildCount() == 5);
    assertEquals("[0, 2]", tags.getSelectedList().toString());
    assertTrue(tags.getChildAt(2).isSelected());
    // Tapping 0 deselects id 1 and tapping 1 selects id 2, so ids 2 and 3 are saved, matching
    // [1-5](,[1-5])*.
    tags.getChildAt(0).performClick();
    tags.getChildAt(1).performClick();
    act(classify, R.id.classify_save);
    await(classify::isFinishing);
    assertEquals("2,3", merchant.get("recovery"));
  }

  @Test
  public void password() throws Exception {
    logIn();
    RevisePsdAty psd = start(RevisePsdAty.class);
    // The repeat field is still empty, so the mismatch is caught before the wrong old password is
    // sent.
    act(psd, R.id.revise_psd_old_psd, "wrong", R.id.revise_psd_newpsd, "654321", R.id.revise_psd_sure);
    assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
    act(psd, R.id.revise_psd_renewpsd, "654321", R.id.revise_psd_sure);
    // With matching new passwords the request goes out, and the Backend rejects the old one.
    awaitToast("原密码错误");
    act(psd, R.id.revise_psd_old_psd, Backend.PASSWORD, R.id.revise_psd_sure);
    awaitToast("密码修改成功");
  }

  @Test
  public void phoneChangesWithBothCodes() throws Exception {
    logIn();
    ValidatePhoneAty validate = start(ValidatePhoneAty.class);
    // ACCOUNT 13800000000 is shown with its middle four digits masked.
    assertEquals("138****0000", text(validate, R.id.validate_phone));
    act(validate, R.id.validate_phone_getcode);
    awaitToast("验证码已发送");
    // The button stays disabled while its countdown runs.
    assertFalse(validate.findViewById(R.id.validate_phone_getcode).isEnabled());
    act(validate, R.id.validate_phone_code, backend.code(Backend.ACCOUNT, "modify_account"), R.id.validate_phone_next);
    // peek leaves the intent queued so that next can check and consume it.
    await(() -> shadowOf(validate).peekNextStartedActivity() != null);
    ChangePhoneAty change = start(ChangePhoneAty.class, next(validate, ChangePhoneAty.class));
    String phone = "13700000000";
    act(change, R.id.change_phone, phone, R.id.change_phone_getcode);
    awaitToast("验证码已发送");
    // Codes run from 100000 to 999999, so "0" never matches.
    act(change, R.id.change_phone_code, "0", R.id.change_phone_next);
    awaitToast("验证码错误");
    act(change, R.id.change_phone_code, backend.code(phone, "modify_account"), R.id.change_phone_next);
    await(change::isFinishing);
    // Finishing the change screen also finishes the validation screen before it.
    assertTrue(validate.isFinishing());
    assertEquals(phone, merchant.get("account"));
    assertEquals(phone, DataSet.getInstance().getUser().getAccount());
    // Looper time only advances through idleFor, so the button becomes enabled again between 58
    // and 60 s after the code was sent, with its label reset.
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(58));
    assertFalse(validate.findViewById(R.id.validate_phone_getcode).isEnabled());
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertTrue(validate.findViewById(R.id.validate_phone_getcode).isEnabled());
    assertEquals("获取验证码", text(validate, R.id.validate_phone_getcode));
  }

  private ReviseLocationAty location;
  private RecyclerView list;

  /** Opens the address screen where the device's last fix is, at Tiananmen. */
  private void locate() throws Exception {
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    // The saved coordinates later differ from these because they come from the tapped place, not
    // from the fix.
    fix.setLatitude(39.9057);
    fix.setLongitude(116.3975);
    LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    location = start(ReviseLocationAty.class);
    list = ((SwipeToLoadRecyclerView) location.findViewById(R.id.location_addresses)).getRecyclerView();
    assertEquals("天安门广场", first());
  }

  /** The name in the list's first row, once there is one. */
  private String first() throws Exception {
    await(() -> list.getAdapter().getItemCount() > 0);
    // Measuring unspecified and laying out at 320×400 makes the RecyclerView create rows; without
    // a layout getChildAt(0) is null.
    list.measure(0, 0);
    list.layout(0, 0, 320, 400);
    return ((TextView) list.getChildAt(0).findViewById(R.id.location_name)).getText().toString();
  }

  @Test
  public void tappedPlaceIsSaved() throws Exception {
    logIn();
    locate();
    // The empty-state view is hidden once places are listed.
    assertEquals(View.GONE, location.findViewById(R.id.location_empty).getVisibility());
    list.getChildAt(0).performClick();
    await(location::isFinishing);
    Map<String, String> m = backend.merchant(Backend.ACCOUNT);
    // updAddress stores all five fields and rejects the request if any is empty.
    assertEquals("北京市 东城区 天安门广场 39.9055 116.3976", m.get("city_name") + " " + m.get("area_name") + " "
        + m.get("address_location") + " " + m.get("latitude") + " " + m.get("longitude"));
  }

  @Test
  public void searchInTheCityCentresThere() throws Exception {
    logIn();
    locate();
    act(location, R.id.location_searching);
    // The intent is kept so that the search result can be delivered back for the same request.
    Intent intent = shadowOf(location).getNextStartedActivityForResult().intent;
    SearchLocationAty search = start(SearchLocationAty.class, intent);
    act(search, R.id.search_keyword, "人民广场", R.id.search);
    awaitToast("没有找到该地点");
    act(search, R.id.search_keyword, "西单", R.id.search);
    await(search::isFinishing);
    // The search's result intent is handed back to the location screen, as the framework would.
    shadowOf(location).receiveResult(intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
    assertEquals("西单大悦城", first());
  }

  private void drag(float dx) {
    View map = location.findViewById(R.id.mapview);
    // A down at (160, 100) and an up dx pixels to the right, both with event time 0.
    map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 100, 0));
    map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 160 + dx, 100, 0));
  }

  @Test
  public void dragOverTenPixelsLooksUpTheNewCentre() throws Exception {
    logIn();
    locate();
    shadowOf(getMainLooper()).idle();
    // A 9-pixel drag posts no work, so the looper stays idle and no lookup starts.
    drag(9);
    assertTrue(shadowOf(getMainLooper()).isIdle());
    // A 250-pixel drag moves the centre, and the list reloads for the new spot.
    drag(250);
    assertEquals("西单大悦城", first());
  }

  private SettingsAty settings;

  private void openSettings() {
    loggedIn();
    settings = start(SettingsAty.class);
  }

  @Test
  public void updateCheckOffersOnlyANewerRelease() throws Exception {
    openSettings();
    // The Backend's release starts at version_code 1, so the check finds nothing newer.
    assertEquals("1.0.0", text(settings, R.id.settings_version));
    act(settings, R.id.settings_update);
    awaitToast("已是最新版本");
    // Raising the release's version_code to 2 makes the next check show the update dialog.
    backend.release.put("version_code", 2);
    act(settings, R.id.settings_update);
    await(() -> ShadowDialog.getLatestDialog() != null);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(getMainLooper()).idle();
    // The positive button starts a view of the release's url.
    assertEquals(backend.release.get("url"), shadowOf(settings).getNextStartedActivity().getDataString());
  }

  @Test
  public void clearCacheDeletesFiles() throws Exception {
    openSettings();
    File cached = new File(app.getCacheDir(), "a.jpg");
    // Both the app's cache directory and FileManager's compress directory must be emptied.
    File compressed = new File(FileManager.getCompressFilePath(), "b.jpg");
    assertTrue(cached.createNewFile() && compressed.createNewFile());
    act(settings, R.id.settings_clear);
    awaitToast("清理完毕");
    assertFalse(cached.exists() || compressed.exists());
  }

  @Test
  public void logOutOpensLogin() {
    openSettings();
    // MainAty is open under settings, so exit has to finish both activities.
    MainAty main = start(MainAty.class);
    settings = start(SettingsAty.class);
    act(settings, R.id.settings_exit);
    assertFalse(LoginStatus.isLogin());
    next(settings, LoginAty.class);
    assertTrue(main.isFinishing() && settings.isFinishing());
  }

  @Test
  public void feedbackAndAbout() throws Exception {
    openSettings();
    act(settings, R.id.settings_feedback);
    FeedbackAty feedback = start(FeedbackAty.class, next(settings, FeedbackAty.class));
    act(feedback, R.id.feedback_content, "地图不准", R.id.feedback_submit);
    // The contact is still empty, so the submission is stopped locally.
    assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
    act(feedback, R.id.feedback_phone, "13800000000", R.id.feedback_submit);
    await(feedback::isFinishing);
    // The Backend keeps each accepted feedback form in order.
    assertEquals("地图不准", backend.feedback.get(0).get("content"));
    act(settings, R.id.settings_about);
    AboutAty about = start(AboutAty.class, next(settings, AboutAty.class));
    WebView web = (WebView) about.findViewById(R.id.about_content);
    // The about page loads the Backend's ApiBase/appVersion HTML.
    assertEquals(backend.baseUrl() + "ApiBase/appVersion", shadowOf(web).getLastLoadedUrl());
  }

  private Bitmap transform(BitmapTransformation transformation) {
    Bitmap square = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
    square.eraseColor(Color.RED);
    // Runs a 40×40 red square through the transformation with a resource from Glide's bitmap pool.
    return transformation.transform(BitmapResource.obtain(square, Glide.get(app).getBitmapPool()), 40, 40).get();
  }

  /** Both cut the corner; at (10, 0) the circle cuts and the round rect keeps the edge. */
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void imageHelpers() throws Exception {
    // Native graphics mode makes the canvas really draw pixels, so the transparent and red values
    // can be read.
    Bitmap circle = transform(new GlideCircleTransform());
    Bitmap round = transform(new GlideRoundTransform(10));
    assertArrayEquals(new int[]{0, 0, Color.RED, Color.RED, 0, Color.RED}, new int[]{circle.getPixel(1, 1), round.getPixel(1, 1),
        circle.getPixel(20, 20), round.getPixel(20, 20), circle.getPixel(10, 0), round.getPixel(10, 0)});
    String url = backend.baseUrl() + "ApiBase/appVersion";
    ImageView view = new ImageView(app);
    ImageLoader.loadUrl2Image(Glide.with(app), url, view, 0, true);
    // Glide keeps its request in the view's tag; the private field shows that loadUrl2Image
    // applied CenterCrop.
    Field transformation = GenericRequest.class.getDeclaredField("transformation");
    transformation.setAccessible(true);
    assertTrue(transformation.get(view.getTag()) instanceof CenterCrop);
    File[] cached = new File[1];
    // A failure throws on the callback's thread, so the test would then end on the await timeout.
    ImageLoader.loadUrl2File(Glide.with(app), url, new CacheCallback() {
      @Override
      public void onCacheSuccess(File file) {
        cached[0] = file;
      }

      @Override
      public void onCacheFailed(Exception e) {
        throw new AssertionError(e);
      }
    });
    await(() -> cached[0] != null);
    // The page fetched directly must equal the file Glide cached.
    byte[] served = new byte[(int) cached[0].length()];
    new URL(url).openStream().read(served);
    assertArrayEquals(served, Files.readAllBytes(cached[0].toPath()));
  }
}
