/*
 * Shows a list of charging stations around a point and lets the user narrow it with a three-tab
 * drop-down for distance, price sort and preference filters. Every filter handler writes into the
 * shared queryBean, and requestStations hands that same bean to the presenter, whose results come
 * back through showStationList. Tapping a row opens ParkCDZInfoActivity. The navigate action
 * builds a two-node route from the user's position to the station and passes it to the Baidu
 * navigation route planner. A Handler created in initUiAndListener forwards reply messages to
 * handleMsg, and text-to-speech is stopped on pause, resume and destroy.
 */
package com.sysavex.huangshi.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import request.VoicePromptParams;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.iflytek.cloud.InitListener;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.CDZInfoResponse;
import com.sysavex.huangshi.bean.LocationInfo;
import com.sysavex.huangshi.bean.QueryChargingStationListBean;
import com.sysavex.huangshi.ui.adapter.MenuDropDownAdapter;
import com.sysavex.huangshi.ui.dialog.DialogAbduction;
import com.sysavex.huangshi.ui.navi.DemoGuideQueryActivity;
import com.sysavex.huangshi.ui.navi.TTSController;
import com.sysavex.huangshi.ui.widget.DropDownMenu;

import java.util.ArrayList;
import java.util.List;

import callback.VoicePromptListener;
import callback.VoicePrompt;

import adapter.FilterAdapter;
import adapter.StationListAdapter;

import view.CDZListView;

import presenter.CDZListPresenter;

import util.AppLogger;
import util.AppUtils;
import util.ListLayoutManagers;

import app.component.DaggerActivityComponent.AppComponentBuilder;

import app.module.ActivityModule;

public class CDZListActivity extends BaseActivity implements CDZListView,
        StationListAdapter.OnStationClickListener,
        StationListAdapter.OnStationNavigateListener {

    public static final String TAG = "CDZListActivity";

    /**
     * Filled from R.id.ddm_content by CDZListActivity_ViewBinding. It hosts the three tabs and,
     * below them, contentView.
     */
    @BindView(R.id.ddm_content)
    public DropDownMenu mDropDownMenu;

    public RecyclerView recyclerView;
    public TextView emptyView;
    public StationListAdapter listAdapter;
    /**
     * latitude and longitude are the search centre written into queryBean. locLatitude and
     * locLongitude are the user's position, used as the route start and passed to the adapter and
     * the detail screen. All four are 0.0 when the launching Intent lacks them.
     */
    public double latitude, longitude;
    public double locLatitude, locLongitude;

    public TTSController ttsController;
    public VoicePrompt voicePrompt;
    public VoicePromptParams voicePromptParams;
    public VoicePromptListener voicePromptListener;
    public Handler handler;

    /**
     * Inflated without a parent in initUiAndListener. recyclerView and emptyView are found inside
     * it before it is handed to mDropDownMenu as the content area.
     */
    public View contentView = null;

    /**
     * Matched by index to menuViews, so the order here must equal the order in which
     * initDropDownMenu adds the panels.
     */
    public String[] menuTitles = {"距离", "价格", "偏好"};
    public List<View> menuViews = new ArrayList<>();
    public MenuDropDownAdapter distanceAdapter;
    public MenuDropDownAdapter priceAdapter;

    /**
     * Each index is mapped to a radius string in onDistanceItemSelected, so adding or reordering
     * an option also needs that if-chain changed.
     */
    public String[] distanceOptions = new String[]{"3KM", "10KM", "20KM", "30KM", "50KM"};
    public String[] priceSortOptions = new String[]{"价格最高", "价格最低"};
    public FilterAdapter starFilter;
    /**
     * confirmFilter sends the selected position plus 3. For example, index 1 (四星, four stars) is
     * sent as "4".
     */
    public String[] starOptions = new String[]{"三星", "四星", "五星"};
    public FilterAdapter openStateFilter;
    /**
     * The six filters from here down send the selected position plus 1. For example, index 0
     * (对外开放) is sent as "1".
     */
    public String[] openStateOptions = new String[]{"对外开放", "不对外开放"};
    public FilterAdapter chargingModeFilter;
    public String[] chargingModeOptions = new String[]{"直流慢充", "超级快冲", "交流快冲", "交流慢冲"};
    public FilterAdapter operationTypeFilter;
    public String[] operationTypeOptions = new String[]{"自营", "非自营", "互联互通"};
    public FilterAdapter chargesStateFilter;
    public String[] chargesStateOptions = new String[]{"免费", "限时收费", "收费"};
    public FilterAdapter parkingTypeFilter;
    public String[] parkingTypeOptions = new String[]{"露天", "非露天", "地上", "地下"};
    public FilterAdapter auxiliaryFilter;
    public String[] auxiliarySourceOptions = new String[]{"12V", "24V"};

    /**
     * The single query object that every filter handler mutates and every request reuses. A new
     * choice therefore keeps all earlier choices rather than replacing them.
     */
    public QueryChargingStationListBean queryBean = new QueryChargingStationListBean();


    public CDZListPresenter presenter;
    public DialogAbduction dialog;

    public static String getTag() {
        return TAG;
    }

    /**
     * Builds the activity component and injects this activity. presenter and listAdapter are used
     * in initUiAndListener but never created in this class, so they must be non-null by then.
     */
    @Override
    public void setupActivityComponent() {
        AppComponentBuilder.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_cdzinfolist;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initUiAndListener() {
        // Inflated on its own rather than found in the activity layout, because initDropDownMenu
        // later passes it to DropDownMenu as the content view.
        contentView = getLayoutInflater().inflate(R.layout.include_layout_cdz_list, null);
        recyclerView = contentView.findViewById(R.id.rcv_list);
        emptyView = contentView.findViewById(R.id.tv_empty);

        ttsController = TTSController.getInstance(this);
        // Neither result of initialisation sets any state here. A non-zero code therefore changes
        // nothing, and later stopSpeaking calls still go to the controller.
        ttsController.init(new InitListener() {
            @Override
            public void onInit(int code) {
                CDZListActivity.getTag();
                new StringBuilder().append("InitListener init() code = ").append(code);

                if (code != 0) {
                    CDZListActivity.getTag();
                    new StringBuilder().append("ttsManager初始化失败,错误码：").append(code);
                }
            }
        });

        // Built with the no-argument constructor, so it handles messages on the looper of the
        // thread running initUiAndListener. Every message goes to handleMsg, which ignores any
        // whose arg2 is not 1.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handleMsg(msg);
            }
        };

        // Attached before the first requestStations call below, so the presenter has this view
        // when the initial query starts.
        presenter.attach(this);

        Intent intent = getIntent();
        latitude = intent.getDoubleExtra("latitude", 0.00);
        longitude = intent.getDoubleExtra("longitude", 0.00);
        locLatitude = intent.getDoubleExtra("locLatitude", 0.00);
        locLongitude = intent.getDoubleExtra("locLongitude", 0.00);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter reports row taps to onStationClick and onStationNavigate, each passing that
        // row's bean.
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnStationClickListener(this);
        listAdapter.setOnStationNavigateListener(this);

        // Initial query: empty station name, search centre from the Intent, radius "30000" and
        // price sort "0". That radius is distanceOptions index 3 (30KM), which is why
        // setCheckItem(3) is called at the end.
        queryBean.setOrgId(AppUtils.getOrgId(this));
        queryBean.setPlName("");
        queryBean.setLonId(String.valueOf(longitude));
        queryBean.setLatId(String.valueOf(latitude));
        queryBean.setRaidus("30000");
        queryBean.setPriceSort("0");

        findViewById(R.id.ll_back).setOnClickListener(this::onBackClicked);//返回

        initDropDownMenu();

        requestStations();

        // distanceAdapter exists only after initDropDownMenu, so this line must stay after that
        // call. It does not itself call requestStations.
        distanceAdapter.setCheckItem(3);
    }

    /**
     * Builds the three drop-down panels: two single-column lists for distance and price, and one
     * inflated preference layout holding seven single-choice filter grids with OK and clear
     * buttons. A tap in a grid only moves that grid's selection; queryBean changes only when OK or
     * clear is pressed. The panels are added in menuTitles order before setDropDownMenu joins them
     * to the tabs and contentView.
     */
    public final void initDropDownMenu() {
        ListView distanceListView = new ListView(this);
        distanceAdapter = new MenuDropDownAdapter(this, distanceOptions);
        distanceListView.setDividerHeight(0);
        distanceListView.setAdapter(distanceAdapter);

        ListView priceListView = new ListView(this);
        priceListView.setDividerHeight(0);
        priceAdapter = new MenuDropDownAdapter(this, priceSortOptions);
        priceListView.setAdapter(priceAdapter);

        View preferenceView= getLayoutInflater().inflate(R.layout.layout_drop_down_custom,null);
        RecyclerView starGridView = (RecyclerView) preferenceView.findViewById(R.id.constellation1);
        starGridView.setLayoutManager(ListLayoutManagers.createLayoutManager(this));
        // Assigning the field inside setAdapter keeps the reference that confirmFilter and
        // clearFilter read later. Each grid below follows the same pattern.
        starGridView.setAdapter(starFilter = new FilterAdapter(starOptions));
        starFilter.setSingleChoice(true);
        starFilter.setOnItemClickListener(this::onStarItemClick);

        RecyclerView openStateGridView = (RecyclerView) preferenceView.findViewById(R.id.constellation2);
        openStateGridView.setLayoutManager(ListLayoutManagers.createLayoutManager(this));
        openStateGridView.setAdapter(openStateFilter = new FilterAdapter(openStateOptions));
        openStateFilter.setSingleChoice(true);
        openStateFilter.setOnItemClickListener(this::onOpenStateItemClick);

        RecyclerView chargingModeGrid = (RecyclerView) preferenceView.findViewById(R.id.constellation3);
        chargingModeGrid.setLayoutManager(ListLayoutManagers.createLayoutManager(this));
        chargingModeGrid.setAdapter(chargingModeFilter = new FilterAdapter(chargingModeOptions));
        chargingModeFilter.setSingleChoice(true);
        chargingModeFilter.setOnItemClickListener(this::onChargingModeItemClick);

        RecyclerView operationTypeGrid = (RecyclerView) preferenceView.findViewById(R.id.constellation4);
        operationTypeGrid.setLayoutManager(ListLayoutManagers.createLayoutManager(this));
        operationTypeGrid.setAdapter(operationTypeFilter = new FilterAdapter(operationTypeOptions));
        operationTypeFilter.setSingleChoice(true);
        operationTypeFilter.setOnItemClickListener(this::onOperationTypeItemClick);

        RecyclerView chargesStateGrid = (RecyclerView) preferenceView.findViewById(R.id.constellation5);
        chargesStateGrid.setLayoutManager(ListLayoutManagers.createLayoutManager(this));
        chargesStateGrid.setAdapter(chargesStateFilter = new FilterAdapter(chargesStateOptions));
        chargesStateFilter.setSingleChoice(true);
        chargesStateFilter.setOnItemClickListener(this::onChargesStateItemClick);

        RecyclerView parkingTypeGrid = (RecyclerView) preferenceView.findViewById(R.id.constellation6);
        parkingTypeGrid.setLayoutManager(ListLayoutManagers.createLayoutManager(this));
        parkingTypeGrid.setAdapter(parkingTypeFilter = new FilterAdapter(parkingTypeOptions));
        parkingTypeFilter.setSingleChoice(true);
        parkingTypeFilter.setOnItemClickListener(this::onParkingTypeItemClick);

        RecyclerView auxiliaryGrid = (RecyclerView) preferenceView.findViewById(R.id.constellation7);
        auxiliaryGrid.setLayoutManager(ListLayoutManagers.createLayoutManager(this));
        auxiliaryGrid.setAdapter(auxiliaryFilter = new FilterAdapter(auxiliarySourceOptions));
        auxiliaryFilter.setSingleChoice(true);
        auxiliaryFilter.setOnItemClickListener(this::onAuxiliaryItemClick);

        // Must match menuTitles: distance, price, preference.
        menuViews.add(distanceListView);
        menuViews.add(priceListView);
        menuViews.add(preferenceView);

        View okView = preferenceView.findViewById(R.id.btn_ok);
        okView.setOnClickListener(this::confirmFilter);

        View clearView = preferenceView.findViewById(R.id.btn_clear);
        clearView.setOnClickListener(this::clearFilter);

        distanceListView.setOnItemClickListener(this::onDistanceItemSelected);
        priceListView.setOnItemClickListener(this::onPriceSortItemSelected);
        mDropDownMenu.setDropDownMenu(menuTitles, menuViews, contentView);

    }

    /**
     * Changes the selection only; queryBean is untouched until confirmFilter runs.
     */
    private void onStarItemClick(View view, String data, int position) {
        starFilter.select(position);
    }

    /**
     * Maps the row index to a radius string that is the KM label with three zeros added. For
     * example, i = 1 (10KM) gives "10000". Any index above 3 falls through to "50000". The menu
     * then closes and a new query is sent at once.
     */
    private void onDistanceItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        distanceAdapter.setCheckItem(i);
        if (0 == i) {
            queryBean.setRaidus("3000");
        } else if (1 == i) {
            queryBean.setRaidus("10000");
        } else if (2 == i) {
            queryBean.setRaidus("20000");
        } else if (3 == i) {
            queryBean.setRaidus("30000");
        } else {
            queryBean.setRaidus("50000");
        }
        mDropDownMenu.closeMenu();
        requestStations();
    }

    /**
     * The row index itself is sent as priceSort, so "0" goes with 价格最高 and "1" with 价格最低.
     * Reordering priceSortOptions would change what each code means.
     */
    private void onPriceSortItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        priceAdapter.setCheckItem(i);
        queryBean.setPriceSort(String.valueOf(i));
        mDropDownMenu.closeMenu();
        requestStations();
    }

    private void onOpenStateItemClick(View view, String data, int position) {
        openStateFilter.select(position);
    }



    private void onChargingModeItemClick(View view, String data, int position) {
        chargingModeFilter.select(position);
    }

    private void onOperationTypeItemClick(View view, String data, int position) {
        operationTypeFilter.select(position);
    }

    private void onChargesStateItemClick(View view, String data, int position) {
        chargesStateFilter.select(position);
    }

    private void onParkingTypeItemClick(View view, String data, int position) {
        parkingTypeFilter.select(position);
    }

    private void onAuxiliaryItemClick(View view, String data, int position) {
        auxiliaryFilter.select(position);
    }

    /**
     * Turns each grid's selected position into the code sent in queryBean. A position of -1,
     * meaning no selection, becomes "", which clears that criterion. For example, star index 2
     * (五星) gives "5" and parking index 3 (地下) gives "4". The distance and price choices already in
     * queryBean are kept for the new query.
     */
    private void confirmFilter(View view) {
        queryBean.setStationStar(starFilter.getSelectedPosition() == -1 ? "" : String.valueOf(starFilter.getSelectedPosition() + 3));
        queryBean.setOpenState(openStateFilter.getSelectedPosition() == -1 ? "" : String.valueOf(openStateFilter.getSelectedPosition() + 1));
        queryBean.setChargingMode(chargingModeFilter.getSelectedPosition() == -1 ? "" : String.valueOf(chargingModeFilter.getSelectedPosition() + 1));
        queryBean.setOperationType(operationTypeFilter.getSelectedPosition() == -1 ? "" : String.valueOf(operationTypeFilter.getSelectedPosition() + 1));
        queryBean.setChargesState(chargesStateFilter.getSelectedPosition() == -1 ? "" : String.valueOf(chargesStateFilter.getSelectedPosition() + 1));
        queryBean.setParkingType(parkingTypeFilter.getSelectedPosition() == -1 ? "" : String.valueOf(parkingTypeFilter.getSelectedPosition() + 1));
        queryBean.setAuxiliarySourceType(auxiliaryFilter.getSelectedPosition() == -1 ? "" : String.valueOf(auxiliaryFilter.getSelectedPosition() + 1));
        mDropDownMenu.closeMenu();
        requestStations();
    }

    /**
     * Resets both the grid selections and the matching query fields, so the two cannot disagree.
     * It then queries again with only the remaining criteria, such as radius and price sort.
     */
    private void clearFilter(View view) {
        starFilter.clearSelection();
        openStateFilter.clearSelection();
        chargingModeFilter.clearSelection();
        operationTypeFilter.clearSelection();
        chargesStateFilter.clearSelection();
        parkingTypeFilter.clearSelection();
        auxiliaryFilter.clearSelection();

        queryBean.setStationStar("");
        queryBean.setOpenState("");
        queryBean.setChargingMode("");
        queryBean.setOperationType("");
        queryBean.setChargesState("");
        queryBean.setParkingType("");
        queryBean.setAuxiliarySourceType("");

        mDropDownMenu.closeMenu();
        requestStations();
    }


    @Override
    public void showLoading() {
        showSpotDialog();
    }

    @Override
    public void hideLoading() {
        dismissSpotDialog();
    }

    /**
     * Sends plNo as parkCode, the whole bean as data (putExtra accepts it only as Serializable or
     * Parcelable) and the user's position under locLat and locLng.
     */
    @Override
    public void onStationClick(CDZInfoResponse.DataBean bean) {
        Intent intent = new Intent(CDZListActivity.this, ParkCDZInfoActivity.class);
        intent.putExtra("parkCode", bean.getPlNo());
        intent.putExtra("data", bean);
        intent.putExtra("locLat", locLatitude);
        intent.putExtra("locLng", locLongitude);
        CDZListActivity.this.startActivity(intent);
    }

    /**
     * Copies the name, address and coordinates into a LocationInfo. startRoutePlan reads only the
     * coordinates.
     */
    @Override
    public void onStationNavigate(CDZInfoResponse.DataBean bean) {
        LocationInfo locationInfo = new LocationInfo();
        locationInfo.setTitle(bean.getPlName());
        locationInfo.setAddress(bean.getPlAddress());
        locationInfo.setLatitude(bean.getLatId());
        locationInfo.setLonTitude(bean.getLonId());
        startRoutePlan(locationInfo);
    }

    /**
     * stationList must be non-null, because size() is called on it directly. An empty result hides
     * the list and shows emptyView without calling setData, so the adapter keeps its earlier rows,
     * hidden.
     */
    @Override
    public void showStationList(ArrayList<CDZInfoResponse.DataBean> stationList) {
        if (stationList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            listAdapter.setData(stationList, locLatitude, locLongitude);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Detaches the presenter, stops speech and dismisses any open voice prompt. voicePrompt stays
     * null unless something has set it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
        ttsController.stopSpeaking();
        if (voicePrompt != null) {
            voicePrompt.dismiss();
        }
    }

    /**
     * Any exception from stopSpeaking is printed and swallowed, so super.onPause still runs.
     */
    @Override
    public void onPause() {
        try {
            ttsController.stopSpeaking();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Speech is stopped on every resume too, with failures printed and ignored.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            ttsController.stopSpeaking();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only messages with arg2 == 1, whose obj is taken as reply text and must be non-null.
     * The confirm words are checked first, so "确认取消" confirms. Text matching neither list triggers
     * neither action, but the voice prompt, its params and its listener are still cleared.
     */
    public void handleMsg(Message msg) {

        if (msg.arg2 == 1) {

            String info = msg.obj.toString();

            if ("是".equals(info) || "确定".equals(info) || "好的".equals(info) ||
                    "好".equals(info) || info.contains("确认")) {
                // dialog must be set before a matching reply arrives, since both branches call it
                // without a null check.
                dialog.navigateToFreeSpace();
                AppLogger.log("推荐------------------");
            } else if ("否".equals(info) || info.contains("取消") || "不要".equals(info)
                    || "不用".equals(info)) {
                dialog.cancel();
                AppLogger.log("不推荐+++++++++++++++");
            }

            if (voicePrompt != null) {
                voicePrompt.dismiss();
            }
            voicePrompt = null;
            voicePromptParams = null;
            voicePromptListener = null;
        }

    }

    /**
     * Plans a route from the user's position (locLatitude, locLongitude) to info's coordinates.
     * Status messages go to a Handler on the main looper, so its Toasts and startActivity run on
     * the UI thread. The 1000, 1002 and 1003 cases only show their status text. 8000 opens
     * DemoGuideQueryActivity and then removes this handler from the planner, so it receives no
     * further messages.
     */
    public final void startRoutePlan(LocationInfo info) {
        List<BNRoutePlanNode> list = new ArrayList<>();
        BNRoutePlanNode startNode = new BNRoutePlanNode.Builder()
                .latitude(locLatitude)
                .longitude(locLongitude)
                .build();

        BNRoutePlanNode endNode = new BNRoutePlanNode.Builder()
                .latitude(info.getLatitude())
                .longitude(info.getLonTitude())
                .build();

        list.add(startNode);
        list.add(endNode);

        BaiduNaviManagerFactory.getRoutePlanManager().routePlanToNavi(list,
                1, null, new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case 1000:
                                Toast.makeText(CDZListActivity.this, "算路开始", Toast.LENGTH_SHORT).show();
                                break;
                            case 1002:
                                Toast.makeText(CDZListActivity.this, "算路成功", Toast.LENGTH_SHORT).show();
                                Bundle infoBundle = (Bundle) msg.obj;
                                // A success message without a Bundle returns here; otherwise the
                                // traffic_limit_info string is read from it.
                                if (infoBundle == null) {
                                    return;
                                }
                                String strInfo = infoBundle.getString("traffic_limit_info");
                                new StringBuilder().append("info = ").append(strInfo);
                                break;
                            case 1003:
                                Toast.makeText(getApplicationContext(), "算路失败", Toast.LENGTH_SHORT).show();
                                break;
                            case 8000:
                                Toast.makeText(getApplicationContext(), "算路成功准备进入导航", Toast.LENGTH_SHORT).show();
                                Intent intentToNavi = new Intent(CDZListActivity.this, DemoGuideQueryActivity.class);
                                startActivity(intentToNavi);
                                BaiduNaviManagerFactory.getRoutePlanManager().removeRequestByHandler(this);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Every criterion change ends here. Because the same queryBean is sent each time, the results
     * reflect all current choices at once.
     */
    public final void requestStations() {
        presenter.queryStationList(queryBean);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }


}
