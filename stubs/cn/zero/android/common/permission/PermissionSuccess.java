// Stand-in for the cn.zero common library (not served): marks the method run once a permission
// request with this code is granted (BaseActivity.requestPermissions).
package cn.zero.android.common.permission;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionSuccess {
  int requestCode();
}
