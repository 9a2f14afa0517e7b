/*
 * Each search checks the keyword, shows progress, creates a GeoCoder, registers a listener and
 * then calls geocode. The listener removes the progress and either shows a not-found toast or sets
 * the result intent with latitude and longitude extras and finishes.
 */
package com.milatec.garbagekingrecovery.ui.mine.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.zero.android.common.util.PreferencesUtils;

import com.baidu.mapapi.search.geocode.*;
import com.milatec.frame.tool.Commonly;
import com.milatec.garbagekingrecovery.R;
import com.milatec.garbagekingrecovery.ui.BaseAty;

/**
 * 在定位到的城市里搜索地点，找到后把经纬度返回给 ReviseLocationAty
 */
public class SearchLocationAty extends BaseAty {

    private EditText etxtKeyword;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        etxtKeyword = (EditText) findViewById(R.id.search_keyword);
        findViewById(R.id.search).setOnClickListener(this);
        setTitle("搜索地点");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_search_location;
    }

    @Override
    public void onClick(View v) {
        String keyword = Commonly.getViewText(etxtKeyword);
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入地点");
            return;
        }
        showProgress();
        // A new GeoCoder is made for every search, and its listener is set before geocode() is
        // called so the answer is received.
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                removeProgress();
                // A null location means nothing was found; the activity stays open so the user can
                // try another keyword.
                if (result.getLocation() == null) {
                    showToast("没有找到该地点");
                } else {
                    Intent data = new Intent();
                    // Coordinates go back as two double extras, "latitude" and "longitude", for
                    // the caller to read from the result intent.
                    data.putExtra("latitude", result.getLocation().latitude);
                    data.putExtra("longitude", result.getLocation().longitude);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }

            // Reverse geocoding is never requested here, so this callback has nothing to do.
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            }
        });
        geoCoder.geocode(new GeoCodeOption().city(PreferencesUtils.getString(this, "city")).address(keyword));
    }
}
