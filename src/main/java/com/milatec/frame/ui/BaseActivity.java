/*
 * Base class of every screen. On creation it registers with AppManager, takes the app, Glide and
 * the action bar, and attaches the presenter. It then calls the subclass hooks in a fixed order
 * around setContentView and ButterKnife binding, and undoes the registration and binding on
 * destroy. As the BaseView, it shows messages as a Snackbar or a Toast according to the app config
 * and keeps one reusable progress dialog. It also wraps starting screens, runtime permissions that
 * end in a reflective call to a @PermissionSuccess method, and copying a picked image to a local
 * file.
 */
package com.milatec.frame.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.*;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.*;
import android.view.View;
import android.widget.Toast;

import butterknife.*;

import cn.zero.android.common.permission.PermissionSuccess;
import cn.zero.android.common.util.FileManager;

import com.bumptech.glide.*;
import com.milatec.frame.BaseApplication;
import com.milatec.frame.tool.AppManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

import okio.*;

/**
 * 界面基类：依次 initialized()、设置布局并绑定控件、onCreateActivity()、requestData()
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends AppCompatActivity implements BaseView, View.OnClickListener {

    protected ActionBar mActionBar;
    protected BaseApplication application;
    protected RequestManager glide;
    /**
     * Set from getPresenter in onCreate; it is null for screens that have no presenter, so
     * subclasses with optional presenters must check it.
     */
    protected T presenter;

    /**
     * Holds the ButterKnife binding made in onCreate; it is released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Created on the first showProgress call and reused after that.
     */
    private ProgressDialog progressDialog;

    protected abstract void onCreateActivity(@Nullable Bundle savedInstanceState);

    protected abstract int getLayoutResId();

    /** 设置布局前的初始化 */
    protected void initialized() {
    }

    /** 没有 presenter 的界面返回 null */
    protected T getPresenter() {
        return null;
    }

    /** 界面创建后请求数据 */
    protected void requestData() {
    }

    protected abstract int getStatusBarColor();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen registers first, so currentActivity already returns it while it is still
        // being created.
        AppManager.getInstance().addActivity(this);
        // This cast requires the application class to extend BaseApplication; otherwise onCreate
        // throws ClassCastException.
        application = (BaseApplication) getApplication();
        glide = Glide.with(this);
        mActionBar = getSupportActionBar();
        getWindow().setStatusBarColor(getStatusBarColor());
        presenter = getPresenter();
        if (presenter != null) {
            // Unchecked cast: a screen with a presenter must itself implement V, as
            // RegisterPhoneAty does with RegisterPhoneView.
            presenter.attachView((V) this);
        }
        // Runs before setContentView, so no views exist yet when initialized is called.
        initialized();
        setContentView(getLayoutResId());
        // ButterKnife finds the matching _ViewBinding class by name, such as MainAty_ViewBinding;
        // this call must follow setContentView because the binding looks up views in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        onCreateActivity(savedInstanceState);
        requestData();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing so it does not outlive its window.
        removeProgress();
        // unbind clears the bound fields and click listeners; calling it a second time throws.
        unbinder.unbind();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showToast(String message) {
        if (application.getAppConfig().isUseSnackBar()) {
            // The Snackbar attaches to the window's content view, so it works with any layout.
            Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中…");
        }
        progressDialog.show();
    }

    @Override
    public void removeProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        // A negative request code makes Android start the screen without returning a result.
        startActivityForResult(cls, bundle, -1);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        // A null bundle simply means the Intent carries no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /** 申请权限，全部获得后调用 @PermissionSuccess(requestCode) 标注的方法 */
    public void requestPermissions(int requestCode, String... permissions) {
        // If any permission is missing, all the listed permissions are requested together and the
        // outcome arrives in onRequestPermissionsResult. If all are already granted, the success
        // method runs at once.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return;
            }
        }
        onPermissionSuccess(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denial ends processing here without any message; the @PermissionSuccess method
        // runs only if no result is a denial.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        onPermissionSuccess(requestCode);
    }

    private void onPermissionSuccess(int requestCode) {
        // getMethods lists only public methods, including inherited ones, so the annotated method
        // must be public and take no arguments. Every method whose requestCode matches is called.
        for (Method method : getClass().getMethods()) {
            PermissionSuccess success = method.getAnnotation(PermissionSuccess.class);
            if (success != null && success.requestCode() == requestCode) {
                try {
                    method.invoke(this);
                } catch (Exception e) {
                    // Errors thrown by the annotated method surface as unchecked exceptions
                    // instead of being lost.
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /** 选择图片，结果的 requestCode 为 2083 */
    public void startSelectSignImageAty() {
        // The chosen image comes back to onActivityResult with request code 2083; the Intent it
        // carries can then be passed to getSelectImagePath.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 2083);
    }

    /** 取得所选图片：复制到压缩文件夹，返回本地文件路径 */
    public ArrayList<String> getSelectImagePath(Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        // Each call writes a new file, named from the current time in milliseconds, inside
        // FileManager's compress folder.
        File file = new File(FileManager.getCompressFilePath(), "select_" + System.currentTimeMillis() + ".jpg");
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            // Copies the picked content uri into the file. Any failure, including a null Intent or
            // uri, is caught and reported with a toast, and the list stays empty.
            sink.writeAll(Okio.source(getContentResolver().openInputStream(data.getData())));
            paths.add(file.getAbsolutePath());
        } catch (Exception e) {
            showToast("图片读取失败");
        }
        // The list holds at most one path.
        return paths;
    }
}
