/*
 * Lets the user pick a new address on a map and send it to the server. Three things produce a
 * coordinate for a reverse geocode: a one-shot location fix, a drag of the map under a fixed
 * center marker, and a point returned by the search screen. The geocode reply fills the street
 * list, city and district that the adapter shows. Tapping a row posts that place, with the stored
 * city and district, to the address update endpoint and closes the screen when the reply arrives.
 * The fields choosePosition, allPois, city and district are written by the geocode callback and
 * read by the adapter.
 */
package com.milatec.garbagekingrecovery.ui.mine.user;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.PreferencesUtils;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.garbagekingrecovery.R;
import com.milatec.garbagekingrecovery.config.DataSet;
import com.milatec.garbagekingrecovery.ui.BaseAty;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ReviseLocationAty extends BaseAty {
    @BindView(R.id.mapview)
    MapView mapView;
    // 当前选择的街道的position，-10：未选
    private int choosePosition = -10;
    //百度地图的控制器
    private BaiduMap baiduMap;
    //我的位置，移动后的位置
    private LatLng location_latLng, move_Latlng;
    //手指滑动前坐标
    private float startx, starty;
    //手指滑动距离
    private float displacement;
    //定位客户端
    private LocationClient mLocationClient;
    //中间的原点
    @BindView(R.id.location_imgv_yuan)
    ImageView imgvYuan;

    //当前街道列表
    @BindView(R.id.location_addresses)
    SwipeToLoadRecyclerView recyclerView;
    //空街道显示
    @BindView(R.id.location_empty)
    TextView textView;
    //适配器
    LocationAdapter adapter;
    //所有街道列表
    private List<PoiInfo> allPois;
    //城市
    private String city;
    //区
    private String district;
    //最近一次反地理编码
    private GeoCoder lastGeoCoder;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        mActionBar.hide();
        //初始化地图
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.getUiSettings().setZoomGesturesEnabled(true);
        // Map touches go to mapViewTouch, which acts only on finger-up, and only when the finger
        // has moved more than 10 pixels.
        baiduMap.setOnMapTouchListener(mapViewTouch);
        //定位到我的位置
        baiduMap.setMyLocationEnabled(true);
        recyclerView.setEmptyView(textView);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocationAdapter();
        recyclerView.setAdapter(adapter);
        //定位
        initLocation();
        // initLocation must run before this line because it creates mLocationClient. The listener
        // stops the client after handling one fix, so this start() centers the map and loads the
        // list once.
        mLocationClient.registerLocationListener(locationListener);
        mLocationClient.start();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_location;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void initialized() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @OnClick({R.id.location_back, R.id.location, R.id.location_searching})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location_back:
                finish();
                break;
            case R.id.location:
                // The client was stopped after the last fix, so start() requests a single new fix,
                // which recenters the map and reloads the list.
                mLocationClient.start();
                break;
            case R.id.location_searching:
                // Request code 1 is the code that onActivityResult checks before it reads the
                // chosen coordinates.
                startActivityForResult(SearchLocationAty.class, null, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as leaving the search screen with back, keeps the current map
        // position and list.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // If an extra is missing, its coordinate falls back to 0, so with no extras
                    // the map moves to (0, 0).
                    move_Latlng = new LatLng(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0));
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(move_Latlng));
                    getReverseGeoCodeByLatlng(move_Latlng);
                    break;
                default:
                    break;
            }
        }
    }

    private void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式为高精度
        option.setCoorType("bd09ll"); // 设置返回经纬度坐标类型
        option.setScanSpan(0); // 设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true); // 设置是否需要地址信息
        option.setOpenGps(true); // 设置是否使用gps
        option.setLocationNotify(true); // 设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true); // 设置是否需要位置语义化结果
        option.setIsNeedLocationPoiList(true); // 设置是否需要POI结果
        option.setIgnoreKillProcess(false); // 退出进程是否杀死定位服务
        option.SetIgnoreCacheException(false); // 设置是否收集Crash信息
        option.setEnableSimulateGps(true); // 设置是否需要过滤GPS仿真结果
        mLocationClient.setLocOption(option);
    }

    //定位监听器，主要是改变我的位置
    BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            double latitude = location.getLatitude();// 获取纬度信息
            double longitude = location.getLongitude();// 获取经度信息
            // The city from the fix is saved in preferences under the key "city". This is separate
            // from the city field, which only the geocode reply sets.
            PreferencesUtils.putString(ReviseLocationAty.this, "city", location.getCity());
            MyLocationData locData = new MyLocationData.Builder()
                    .latitude(latitude)   // 设置定位数据的纬度
                    .longitude(longitude) // 设置定位数据的经度
                    .build();
            baiduMap.setMyLocationData(locData); // 设置定位数据, 只有先允许定位图层后设置数据才会生效
            location_latLng = new LatLng(latitude, longitude);
            //设置地图中心点
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(location_latLng));//改变地图展示
            getReverseGeoCodeByLatlng(location_latLng);
            // Stopping here makes each start() produce one recentering, so the map stops following
            // the device once the user has dragged it.
            mLocationClient.stop();
        }
    };

    // 地图移动监听器
    BaiduMap.OnMapTouchListener mapViewTouch = new BaiduMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startx = event.getX();
                    starty = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float endx = event.getX();
                    float endy = event.getY();
                    // Example: finger down at (100, 100) and up at (106, 108) gives 6 and 8, a
                    // distance of exactly 10, which is not treated as a move. Up at (106, 109)
                    // gives about 10.8, which is.
                    float distancex = Math.abs(startx - endx);
                    float distancey = Math.abs(starty - endy);
                    //移动距离大于10 坐标位置变换
                    displacement = (float) Math.sqrt(distancex * distancex + distancey * distancey);
                    // Only the down and up points count and the path between them is ignored, so a
                    // drag that ends near where it began is treated as a tap.
                    if (displacement > 10) {
                        //屏幕坐标系
                        Point p = getCenterViewPoint();
                        //经纬度坐标系
                        move_Latlng = baiduMap.getProjection().fromScreenLocation(p);
                        // The my-location dot now marks the picked point rather than the device
                        // fix held in location_latLng.
                        MyLocationData locData = new MyLocationData.Builder()
                                .latitude(move_Latlng.latitude)   // 设置定位数据的纬度
                                .longitude(move_Latlng.longitude) // 设置定位数据的经度
                                .build();
                        baiduMap.setMyLocationData(locData); // 设置定位数据, 只有先允许定位图层后设置数据才会生效
                        getReverseGeoCodeByLatlng(move_Latlng);
                    }
                    break;
            }
        }
    };

    /**
     * Returns the center of the fixed marker image in window pixels. For example, a 40 by 60
     * marker whose top-left is at (300, 500) gives (320, 530). The touch handler turns this point
     * into the map coordinate under the marker.
     */
    private Point getCenterViewPoint() {
        int[] location = new int[2];
        imgvYuan.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
        return new Point(location[0] + imgvYuan.getWidth() / 2, location[1] + imgvYuan.getHeight() / 2);
    }

    /**
     * 根据经纬度进行反地理编码，获得具体位置地址信息
     *
     * @param location 要查询的经纬度
     */
    private void getReverseGeoCodeByLatlng(LatLng location) {
        // 创建反地理编码对象
        final GeoCoder geoCoder = GeoCoder.newInstance();
        // Each call creates its own GeoCoder. Only the latest one's reply sets the list, city and
        // district, so an older reply that arrives last is dropped.
        lastGeoCoder = geoCoder;
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        // 设置反地理编码的位置坐标
        reverseGeoCodeOption.location(location);
        // 设置查询结果监听者
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(final ReverseGeoCodeResult result) {
                if (geoCoder != lastGeoCoder) return;
                // A fresh reply clears the selection, because an old index would point into the
                // replaced list.
                choosePosition = -10;
                // A null result keeps the earlier list, city and district, and removeProgress runs
                // in either case.
                if (result != null) {
                    ReverseGeoCodeResult.AddressComponent addrDetail = result.getAddressDetail();
                    city = addrDetail.city;
                    district = addrDetail.district;
                    // The whole list is replaced rather than merged, so the rows come from the
                    // most recent accepted reply.
                    allPois = result.getPoiList();
                    adapter.notifyDataSetChanged();
                }
                removeProgress();
            }
        });
        //发起反地理编码请求(经纬度->地址信息)
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    /**
     * 地址显示列表适配器
     */
    class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated with no parent, so the layout parameters declared on the row's
            // root are not applied.
            View view = View.inflate(ReviseLocationAty.this, R.layout.listitem_location, null);
            return new ViewHolder(view);
        }

        /**
         * Highlights only the row whose index equals choosePosition. The starting value -10
         * matches no index, so no row is highlighted until the user taps one.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // 获取区域详细信息
            final PoiInfo poiInfo = allPois.get(position);
            holder.tvName.setText(poiInfo.name);
            holder.tvAddress.setText(poiInfo.address);
            if (choosePosition == position) {
                holder.imageView.setImageResource(R.drawable.flag_location_checked);
                holder.tvName.setTextColor(getResources().getColor(R.color.clr_main));
                holder.tvAddress.setTextColor(getResources().getColor(R.color.clr_main));
            } else {
                holder.imageView.setImageResource(R.drawable.flag_location_normal);
                holder.tvName.setTextColor(getResources().getColor(R.color.clr_default_text));
                holder.tvAddress.setTextColor(getResources().getColor(R.color.clr_default_sub_text));
            }
            // The listener holds the position and POI from the time the row was bound, so a tap
            // selects and posts exactly that place.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choosePosition = position;
                    // Rebinding every row returns the previously checked row to its normal flag
                    // and colors.
                    notifyDataSetChanged();

                    showProgress();
                    HttpParams params = new HttpParams();
                    params.put("m_id", DataSet.getInstance().getUser().getM_id());
                    params.put("m_category", "2");
                    // City and district come from the latest accepted reverse geocode, not from
                    // the tapped place. Only the coordinates and the name come from the tapped
                    // POI.
                    params.put("city_name", city);
                    params.put("area_name", district);
                    params.put("longitude", poiInfo.location.longitude);
                    params.put("latitude", poiInfo.location.latitude);
                    params.put("address_location", poiInfo.name);

                    // When the reply completes, its message is shown and the screen closes, so the
                    // user returns after one submission.
                    new ApiTool<>().postApi("Center/updAddress", params, new ApiListener<MilaTecResponse<Void>>() {
                        @Override
                        public void onComplete(MilaTecResponse<Void> response, Call call, Response okGoResponse) {
                            showToast(response.getMessage());
                            finish();
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts allPois, which stays unset until the first accepted reverse geocode reply, so
            // rows appear only after that reply.
            return ListUtils.getSize(allPois);
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.location_content)
            LinearLayout linearLayout;
            @BindView(R.id.location_name)
            TextView tvName;
            @BindView(R.id.location_address)
            TextView tvAddress;
            @BindView(R.id.location_flag)
            ImageView imageView;

            public ViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind finds the ViewHolder_ViewBinding class for this holder, which
                // fills the four fields from the row view.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
