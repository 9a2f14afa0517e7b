/*
 * Main screen with a side drawer. It shows the stored user's avatar and nickname both in the
 * drawer header and on the page, and opens the edit screens from clicks and drawer items.
 * initialized fills user from DataSet. onCreateActivity and onResume then read it, and requestData
 * replaces it with the server copy. The avatar change runs as a chain: the click asks for storage
 * permission 288, requestSuccess starts image selection, and onActivityResult (code 2083) uploads
 * the first picked file and pushes the returned URL into both views and the saved user.
 */
package com.milatec.garbagekingrecovery.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zero.android.common.permission.PermissionSuccess;
import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.StringUtils;

import com.baidu.mapapi.SDKInitializer;
import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.garbagekingrecovery.R;
import com.milatec.garbagekingrecovery.config.DataSet;
import com.milatec.garbagekingrecovery.config.User;
import com.milatec.garbagekingrecovery.modle.Head;
import com.milatec.garbagekingrecovery.ui.mine.phone.ValidatePhoneAty;
import com.milatec.garbagekingrecovery.ui.mine.settings.SettingsAty;
import com.milatec.garbagekingrecovery.ui.mine.user.ReviseClassifyAty;
import com.milatec.garbagekingrecovery.ui.mine.user.ReviseDetailAty;
import com.milatec.garbagekingrecovery.ui.mine.user.ReviseLocationAty;
import com.milatec.garbagekingrecovery.ui.mine.user.ReviseNameAty;
import com.milatec.garbagekingrecovery.ui.mine.user.RevisePsdAty;
import com.milatec.garbagekingrecovery.ui.mine.user.ReviseSexAty;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：
 * <br/> MainAty
 */
public class MainAty extends BaseAty implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.drawer_layout)   DrawerLayout drawerLayout;
    @BindView(R.id.drawer_navigation)   NavigationView navigationView;

    @BindView(R.id.index_head)   ImageView imgvHead;
    @BindView(R.id.index_nickname)   TextView tvNickname;

    private ImageView imageView;
    private TextView textView;

    private User user;
    private ActionBarDrawerToggle toggle;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, so the
     * delayed drawer close runs on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        mActionBar.hide();

        // The Baidu map SDK is set up with the application object when this screen is created.
        SDKInitializer.initialize(application);

        toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle is kept only for drawer state sync; its indicator is hidden, so the drawer
        // opens from the index_menu click.
        toggle.setDrawerIndicatorEnabled(false);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // A null tint list leaves the menu icons in their own colors instead of tinting them.
        navigationView.setItemIconTintList(null);

        navigationView.setNavigationItemSelectedListener(this);
        // The header is inflated at runtime, so its views are found with findViewById rather than
        // BindView.
        View header = navigationView.inflateHeaderView(R.layout.header_drawer);
        imageView = header.findViewById(R.id.mine_head);
        textView = header.findViewById(R.id.mine_nickname);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
            }
        });
        // The same avatar URL is loaded into the header view and the page view, with 0 passed as
        // placeholder and error drawable.
        ImageLoader.loadUrl2CircleImage(glide, user.getHead(), imageView, 0);
        ImageLoader.loadUrl2CircleImage(glide, user.getHead(), imgvHead, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Nickname and sex are read again from user on every resume rather than only once at
        // creation.
        textView.setText(user.getNickname());
        tvNickname.setText(user.getNickname());
        // A sex value of "1" puts the girl flag to the right of the nickname; every other value
        // gets the boy flag.
        tvNickname.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                StringUtils.equals(user.getSex(), "1") ? R.drawable.flag_girl : R.drawable.flag_boy, 0);
    }


    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///// Aty 基类必须实现的几个方法
    /////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_main;
    }


    @Override
    protected void initialized() {
        // All other methods read user through this field.
        user = DataSet.getInstance().getUser();
    }


    @Override
    protected BasePresenter getPresenter() {
        // There is no presenter; this screen calls ApiTool directly.
        return null;
    }


    @Override
    protected void requestData() {
        HttpParams params = new HttpParams();
        // The same m_id and m_category "2" pair is sent again by the avatar upload.
        params.put("m_id", user.getM_id());
        params.put("m_category", "2");
        new ApiTool<MilaTecResponse<User>>().postApi("Center/getInfo", params, new ApiListener<MilaTecResponse<User>>() {
            @Override
            public void onComplete(MilaTecResponse<User> data, Call call, Response response) {
                // The server copy replaces the field, so later code such as onResume and the
                // upload uses it, and it is also stored through application.
                user = data.getData();
                application.setUserInfo(user);
            }
        });
    }


    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///// OnClickListener
    /////////////////////////////////////////////////////////////////////////////////////////////////////////

    @OnClick({R.id.index_menu, R.id.index_detail, R.id.index_classify, R.id.index_location, R.id.index_edit_head, R.id.index_edit_nickname, R.id.index_edit_sex})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.index_menu :
                drawerLayout.openDrawer(Gravity.START);
                break;

            case R.id.index_detail :
                startActivity(ReviseDetailAty.class, null);
                break;

            case R.id.index_classify :
                startActivity(ReviseClassifyAty.class, null);
                break;

            case R.id.index_location :
                startActivity(ReviseLocationAty.class, null);
                break;

            case R.id.index_edit_head :
                // Request code 288 matches @PermissionSuccess on requestSuccess, so image
                // selection only starts after the permission is granted.
                requestPermissions(288, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;

            case R.id.index_edit_nickname :
                startActivity(ReviseNameAty.class, null);
                break;

            case R.id.index_edit_sex :
                startActivity(ReviseSexAty.class, null);
                break;

        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_edit_psw :
                startActivity(RevisePsdAty.class, null);
                break;

            case R.id.nav_edit_phone :
                startActivity(ValidatePhoneAty.class, null);
                break;

            case R.id.nav_settings :
                startActivity(SettingsAty.class, null);
                break;

        }

        // The drawer is closed after any item, including ones not matched above, and returning
        // true marks the item as selected.
        closeDrawer();
        return true;
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // closed.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled or failed results are ignored, so nothing is uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 选择头像图片返回
                case 2083 :
                    // Only the first selected path is uploaded, even if several come back.
                    ArrayList<String> paths = getSelectImagePath(data);
                    // An empty selection skips the upload and the progress display.
                    if (!ListUtils.isEmpty(paths)) {
                        showProgress();
                        HttpParams params = new HttpParams();
                        params.put("m_id", user.getM_id());
                        params.put("head", new File(paths.get(0)));
                        params.put("m_category", "2");
                        new ApiTool<MilaTecResponse<Head>>().postApi("Center/modifyHead", params, new ApiListener<MilaTecResponse<Head>>() {
                            @Override
                            public void onComplete(MilaTecResponse<Head> data, Call call, Response response) {
                                showToast(data.getMessage());
                                // The URL returned by the server is loaded into both avatar views
                                // and written into user, which is then saved so later reads use
                                // the new avatar.
                                String head = data.getData().getHead();
                                ImageLoader.loadUrl2CircleImage(glide, head, imageView, 0);
                                ImageLoader.loadUrl2CircleImage(glide, head, imgvHead, 0);
                                user.setHead(head);
                                application.setUserInfo(user);
                            }
                        });
                    }
                    break;

            }
        }

    }


    private void closeDrawer() {
        // The close is posted 300 ms later through handler rather than done at once; both the
        // header tap and drawer item selection use this same delayed path.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                drawerLayout.closeDrawer(Gravity.START);
            }
        }, 300);
    }


    @PermissionSuccess(requestCode = 288)
    public void requestSuccess() {
        // The chosen image comes back through onActivityResult, where the upload is done.
        startSelectSignImageAty();
    }

}
