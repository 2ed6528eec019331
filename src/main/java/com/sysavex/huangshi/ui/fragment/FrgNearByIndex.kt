/*
 * Drives a map screen that shows the user's position, nearby parking lots or lots around a
 * searched place, and a details card for the selected lot, and serves as the view for a location
 * presenter and a parking presenter. onViewCreated sets up the map, attaches both presenters and
 * starts locating. Location fixes and camera movements decide when the parking presenter reloads
 * lots, and the presenter hands results back through showMarkers2, showPot and the other view
 * callbacks. Once a lot is selected, a WebSocket subscribes to its code and pushes free-space
 * counts into the card and markers. Results from the search screen and the QR scanner return
 * through onActivityResult, and several boolean flags (pendingLocate, moveToPoi, followCamera,
 * skipCameraMove, markerClicked) carry intent from one callback to the next.
 */
package com.sysavex.huangshi.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import butterknife.OnClick

import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DistanceResult
import com.amap.api.services.route.DistanceSearch
import com.amap.api.services.weather.LocalWeatherForecastResult
import com.amap.api.services.weather.LocalWeatherLive
import com.amap.api.services.weather.LocalWeatherLiveResult
import com.amap.api.services.weather.WeatherSearch
import com.amap.api.services.weather.WeatherSearchQuery
import com.google.gson.Gson
import com.tbruyelle.rxpermissions3.RxPermissions
import com.yzq.zxinglibrary.android.CaptureActivity
import com.sysavex.huangshi.R
import com.sysavex.huangshi.bean.EventBean
import com.sysavex.huangshi.bean.EventHomeBean
import com.sysavex.huangshi.bean.GetTicketResponse
import com.sysavex.huangshi.bean.Location
import com.sysavex.huangshi.bean.NearByMapFragmentNewEvent
import com.sysavex.huangshi.bean.NoCarQRcodeInOutPark
import com.sysavex.huangshi.bean.ParkCardByParkCardTResponse
import com.sysavex.huangshi.bean.ParkingRecordResponse
import com.sysavex.huangshi.bean.ParkingRecordResponse2
import com.sysavex.huangshi.bean.PoiBean
import com.sysavex.huangshi.bean.Pot
import com.sysavex.huangshi.bean.PotInfo
import com.sysavex.huangshi.bean.QueryArrearageIsExistBean
import com.sysavex.huangshi.bean.ShowDialogCallBack
import com.sysavex.huangshi.bean.SocketResponseBean
import com.sysavex.huangshi.ui.activity.CarManagerActivity
import com.sysavex.huangshi.ui.activity.CertificateMyActivity
import com.sysavex.huangshi.ui.activity.HomeActivityListActivity
import com.sysavex.huangshi.ui.activity.LoginActivity
import com.sysavex.huangshi.ui.activity.ParkInfoActivity
import com.sysavex.huangshi.ui.activity.ParkListNewActivity
import com.sysavex.huangshi.ui.activity.ParkRecordActivity2
import com.sysavex.huangshi.ui.activity.ParkRecordForScanActivity
import com.sysavex.huangshi.ui.activity.PayOrderActivity
import com.sysavex.huangshi.ui.activity.PoiSearchActivity
import com.sysavex.huangshi.ui.activity.TempPayActivity
import com.sysavex.huangshi.ui.dialog.DialogBalanceCharge
import com.sysavex.huangshi.ui.dialog.DialogChargeNearByNotice
import com.sysavex.huangshi.ui.dialog.MapSelectDialog
import com.sysavex.huangshi.ui.dialog.SelectParkForNaviDialog

import app.component.ParkFragmentComponent
import app.module.ActivityModule
import app.adapter.FragmentListPagerAdapter
import app.view.MapLocationView
import app.view.ParkingRecordView
import app.presenter.LocationPresenter2
import app.presenter.ParkPresenter
import app.util3.BitmapUtils
import app.util.DurationUtil
import app.util3.MoneyUtil
import util.SharedPreferencesUtil
import app.util.VibrateUtils
import app.util.WeatherIconUtils
import app.base.BaseFragment

import io.reactivex.rxjava3.functions.Consumer

import kotlinx.android.synthetic.main.fragment_near_by_map_new.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.java_websocket.client.WebSocketClient
import org.java_websocket.drafts.Draft_6455
import org.java_websocket.handshake.ServerHandshake

import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder
import java.text.DecimalFormat

/**
 * Besides the map and weather listeners, the class implements the location and parking view
 * interfaces, so the presenters call these overrides with their results, and it is its own
 * info-window adapter.
 */
class FrgNearByIndex : BaseFragment, MapLocationView, ParkingRecordView, AMap.OnMapLoadedListener, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener, AMap.InfoWindowAdapter, WeatherSearch.OnWeatherSearchListener {

    /**
     * Parsed again from the configured address on each connect attempt; if parsing fails it keeps
     * whatever value it held before.
     */
    private var uri: URI? = null
    /**
     * At most one client is held at a time; closeWebSocket nulls it so the next connect builds a
     * fresh one instead of reusing a closed socket.
     */
    private var webSocketClient: WebSocketClient? = null

    /**
     * Set just before startLocation when the next fix should load nearby lots rather than recentre
     * the camera; onLocationChange and showNotice clear it once it has been acted on.
     */
    private var pendingLocate = false

    // 选中的车场
    private var selectedPot: PotInfo? = null
    /**
     * Set before a camera animation that code starts itself, so the first onCameraChange it causes
     * skips the idle and reset hooks; each onCameraChange clears it again.
     */
    private var skipCameraMove = false
    /**
     * Read by the socket handler to decide whether a free-space change redraws the details card,
     * and by onActivityResult to hold back a redraw when the same place is searched twice.
     */
    var selectionLocked = false
    /**
     * Stops showTicket from restarting the banner animation on every ticket response while the
     * banner stays visible.
     */
    private var activityAnimating = false

    /**
     * Stays null until initMap binds it to the map view, and is reset to null in onDestroyView so
     * a new view gets a freshly configured map.
     */
    var aMap: AMap? = null
    /**
     * Filled by the injection in initViews, so it must not be touched before that runs.
     */
    lateinit var mapPresenter: LocationPresenter2
    lateinit var lookPotPresenter: ParkPresenter

    var cardPresenter: FragmentListPagerAdapter? = null

    private var infoWindowView: View? = null

    /**
     * Index of the selected lot; it matches the tag stored on each marker, the position in mList
     * and the index into the presenter's lot and carport lists.
     */
    private var currentItem = 0
    /**
     * Starting position held until the first onLocationChange replaces it with a real fix; it is
     * the origin for lot loading, distance search and navigation.
     */
    private var userLatLng = LatLng(31.502507, 120.36597)
    private val zoomLevel = 15.3f
    /**
     * When true, the next onCameraChange records its target as the baseline that
     * onCameraChangeFinish measures moves from.
     */
    private var followCamera = true
    /**
     * Baseline camera position; a move that ends more than 1500 m from here triggers a reload of
     * lots.
     */
    private var cameraTarget = LatLng(31.502507, 120.36597)
    /**
     * Where the last camera movement ended; the lot list screen is opened centred on this point.
     */
    private var finishedTarget = LatLng(31.502507, 120.36597)
    private var trafficOn = false
    /**
     * Text placed in the info window's number field, which setupInfoWindow draws with a
     * digital-style font.
     */
    private var infoWindowTitle: String? = null
    /**
     * Live marker handles whose object tag is their index in the last marker list;
     * onLocationChange also removes any tagged 10000.
     */
    private val markers = ArrayList<Marker>()
    /**
     * Address of the last searched place, compared by the delayed reload in onActivityResult.
     */
    private var poiAddress = ""

    /**
     * Requested before opening the scanner; the scan starts only if all are granted.
     */
    private val cameraPermissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    /**
     * Re-requested from the settings dialog in onRequestPermissionsResult when the user can still
     * be asked.
     */
    private val locationPermissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)

    /**
     * Coordinates of the last searched place; picking the same place again re-shows the current
     * selection.
     */
    private var lastPoiLatLng = LatLng(31.502507, 120.36597)

    /**
     * Marker options kept in step with markers, same order and index, so a click can read back the
     * marker's position.
     */
    private var mList: ArrayList<MarkerOptions> = ArrayList()

    /**
     * Open parking orders from the last record query; a non-empty list shows the order badge with
     * its size.
     */
    private var orderList: List<ParkingRecordResponse.DataEntity>? = ArrayList()
    /**
     * Type of the last scanned no-plate QR code, kept so showQrCode can tell an entry scan ("0")
     * from any other.
     */
    private var codeType: String = "0"

    /**
     * Set only by the one-argument constructor used by newInstance; a fragment built with the
     * empty constructor throws when navigation reaches this callback.
     */
    lateinit var mShowAbductionDialogCallBack: ShowDialogCallBack
    /**
     * Set by a marker click so the camera move it starts is not treated as a pan far enough to
     * reload lots; cleared in onCameraChangeFinish.
     */
    private var markerClicked = false

    /**
     * Last location fix, used to pass the current city to the place search screen.
     */
    private var location: Location? = null
    /**
     * Place chosen on the search screen; passed to every lot load so results centre on it.
     */
    private var mPoiBean: PoiBean? = null
    /**
     * Set by both camera callbacks; the delayed reload after a place search runs only while this
     * is still false.
     */
    private var cameraMoved = false
    /**
     * Makes the next onCameraChangeFinish reload lots whatever the distance moved, then clears
     * itself.
     */
    private var moveToPoi = false
    /**
     * Makes the next showMarkers2 fill the details card with the lot at currentItem, then clears
     * itself.
     */
    private var firstPoiLoad = false

    /**
     * Leaves mShowAbductionDialogCallBack uninitialised; newInstance goes through the other
     * constructor instead.
     */
    constructor() : super()

    @SuppressLint("ValidFragment")
    constructor(showAbductionDialogCallBack: ShowDialogCallBack) : super() {
        mShowAbductionDialogCallBack = showAbductionDialogCallBack
    }

    /**
     * Opens the lot details screen for the selected lot with the user's position; selectedPot must
     * be non-null. Type "3", in any case, is sent with isMyPark false and every other type with
     * true.
     */
    fun openParkInfo(){
        val intent = Intent(requireActivity(), ParkInfoActivity::class.java)
        intent.putExtra("potInfo", selectedPot)
        intent.putExtra("parkCode", selectedPot!!.getPotCode())
        intent.putExtra("locLat", userLatLng!!.latitude)
        intent.putExtra("locLng", userLatLng!!.longitude)
        if ("3".equals(selectedPot!!.getType(), ignoreCase = true)) {
            intent.putExtra("isMyPark", false)
        } else {
            intent.putExtra("isMyPark", true)
        }
        startActivity(intent)
    }


    /**
     * Asks the map service for driving distances between each lot and the user, then writes
     * readable distances back into the same list and shows the navigation picker. Each lot is an
     * origin and the user is the single destination, so result i belongs to lot i. Any exception
     * while building the query just dismisses the loading indicator.
     */
    override fun showPotList(potInfosForPark: ArrayList<PotInfo>?) {
        try {
            val mDistanceSearch =  DistanceSearch(requireActivity())
            mDistanceSearch!!.setDistanceSearchListener(object : DistanceSearch.OnDistanceSearchListener {

                override fun onDistanceSearched(distanceResult: DistanceResult,
                                                resultCode: Int) {
                    hideLoading()
                    // 1000 is the service's success code; on any other code loading is hidden and
                    // no dialog appears.
                    if (1000 == resultCode) {
                        val metreFormat = DecimalFormat("0.0")
                        val kmFormat = DecimalFormat("0.00")
                        val results = distanceResult.distanceResults
                        for (i in 0 until results.size) {
                            // Under 1 km the metre count keeps one decimal, above it kilometres
                            // keep two: 850 becomes "850.0m" and 1234 becomes "1.23km".
                            if (results[i].distance.toFloat() / 1000f < 1) {
                                potInfosForPark!![i].distanceMsg = metreFormat.format(results[i].distance) + "m"
                            } else {
                                potInfosForPark!![i].distanceMsg = kmFormat.format(results[i].distance.toFloat() / 1000) + "km"
                            }
                            // The raw metre value is kept as text as well, next to the formatted
                            // message.
                            potInfosForPark!![i].distance = results[i].distance.toString()
                        }
                        // Standard vibration pattern: no delay, buzz 140 ms, pause 200 ms.
                        VibrateUtils.vibrate(requireActivity(), longArrayOf(0, 140, 200))
                        SelectParkForNaviDialog(requireActivity(), userLatLng!!.latitude, userLatLng!!.longitude, potInfosForPark).show()
                    }
                }
            })

            /** 规划点 */
            val query = DistanceSearch.DistanceQuery()
            val poilist = ArrayList<LatLonPoint>()
            // Lots are added in list order, which is what lets the results be matched back by
            // index.
            for (i in 0 until potInfosForPark!!.size) {
                poilist.add(LatLonPoint(potInfosForPark[i].getLat(), potInfosForPark[i].getLng()))
            }

            /** 设置距离测量的模式：驾车 */
            query.type = 1
            query.origins = poilist

            val latLonPoint = LatLonPoint(
                userLatLng!!.latitude,
                userLatLng!!.longitude
            )

            query.destination = latLonPoint
            mDistanceSearch!!.calculateRouteDistanceAsyn(query)
        } catch (e: Exception) {
            hideLoading()
        }
    }

    /**
     * Hides the car list; the exception is swallowed for calls that arrive after the view's
     * widgets are gone.
     */
    override fun onCancel() {
        try {
            ll_car_list.visibility = View.GONE
        } catch (e: Exception) { }
    }

    private fun initMap() {
        // The map is configured and its listeners registered once per view, as aMap is cleared
        // when the view is destroyed.
        if (null == aMap) {
            aMap = map_main.map
            aMap!!.uiSettings.isZoomControlsEnabled = false
            aMap!!.uiSettings.isCompassEnabled = false
            aMap!!.uiSettings.isRotateGesturesEnabled = true
            aMap!!.uiSettings.isTiltGesturesEnabled = false
            // The fragment itself handles camera, marker, load and click events and supplies info
            // windows, so all map callbacks land in the overrides below.
            aMap!!.setOnCameraChangeListener(this)
            aMap!!.setOnMarkerClickListener(this)
            aMap!!.setOnMapLoadedListener(this)
            aMap!!.setOnMapClickListener(this)
            aMap!!.setInfoWindowAdapter(this)
            val myLocationStyle = MyLocationStyle()//初始化定位蓝点样式类
            myLocationStyle.interval(1000)//设置连续定位模式下的定位间隔，单位为毫秒。
            myLocationStyle.strokeWidth(0f)// 设置圆形的边框粗细
            myLocationStyle.strokeColor(0) // 设置圆形的边框颜色
            myLocationStyle.radiusFillColor(0x00000000)// 设置圆形的填充颜色
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.currentlocation_new))//设置定位点的icon
            myLocationStyle.myLocationType(5)
            aMap!!.setMyLocationStyle(myLocationStyle)//设置定位蓝点的Style
            aMap!!.isMyLocationEnabled = true// 设置为true表示启动显示定位蓝点
        }
    }

    // 修改交通状态
    private fun updateTrafficState() {
        if (trafficOn) {
            iv_roadCondition.setImageResource(R.mipmap.li_condition_open_new)
            aMap!!.isTrafficEnabled = true
        } else {
            iv_roadCondition.setImageResource(R.mipmap.li_condition_close_new)
            aMap!!.isTrafficEnabled = false
        }
    }

    /**
     * Shows the park card balance dialog in its first mode; paying forwards the card and chosen
     * payment source to the parking presenter for recharge.
     */
    override fun showCardInfo(bean: ParkCardByParkCardTResponse.DataBean?) {
        var showCardDialog = DialogBalanceCharge(requireActivity(), true, bean, object : DialogBalanceCharge.PayCallback {
            override fun onPay(dataBean: ParkCardByParkCardTResponse.DataBean, paySrcType: String)
            {
                lookPotPresenter.rechargeParkCard(dataBean, paySrcType)
            }
        })
        showCardDialog.show()
    }


    /**
     * Opens a socket that reports free spaces for the selected lot, unless a client is already
     * open. The subscription message is sent from onOpen, so a lot selected while the socket is
     * already open is picked up only after refreshSocket closes and reconnects.
     */
    private fun connectWebSocket() {
        try {
            uri = URI(app.config.ApiUrls.WEBSOCKET_URL)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }

        if (webSocketClient != null) {
            if (webSocketClient!!.isOpen()) {
                return
            }
        }

        // Uses the RFC 6455 protocol draft, no extra headers and a 10000 ms connect timeout.
        webSocketClient = object : WebSocketClient(uri!!, Draft_6455(), null, 10000) {
            override fun onOpen(handshakedata: ServerHandshake) {
                // Nothing is subscribed when no lot is selected at the moment the socket opens.
                if(getSelectedPot() == null){
                    return
                }
                getWebSocketClient()!!.send(getSelectedPot()!!.getPotCode())
            }

            // Messages arrive on the socket's own thread, so all parsing and view updates are
            // posted to the UI thread.
            override fun onMessage(message: String) {
                requireActivity().runOnUiThread(Runnable {
                    try{
                        val response = Gson().fromJson(message, SocketResponseBean::class.java)
                        if(getSelectedPot() == null){
                            return@Runnable
                        }
                        // Updates only when the message is for the selected lot (code compared
                        // ignoring case) and the count changed: with left "5", a message with plNo
                        // matching and freeParkingSpace "4" sets left to "4" and rebuilds the
                        // markers, while a repeated "5" does nothing.
                        if (response.plNo.equals(getSelectedPot()!!.getPotCode(), ignoreCase = true) && !getSelectedPot()!!.getLeft().equals(response.freeParkingSpace,ignoreCase = true)) {
                            getSelectedPot()!!.setLeft(response.freeParkingSpace)
                            if(isSelectionLocked()){
                                showParkInfo(getSelectedPot()!!)
                            }
                            (lookPotPresenter.carportList.get(currentItem) as Pot.CarportArrayBean).setKCW(response.freeParkingSpace.toInt())
                            // keepIndex true keeps currentItem, so the same lot stays selected
                            // after markers are redrawn.
                            showMarkers2(lookPotPresenter.buildMarkers(currentItem),true)
                        }
                    }catch (ex: Exception){
                        ex.printStackTrace()
                    }

                })
            }

            // Close and error are not acted on; refreshSocket on resume or on a new selection
            // opens a new client.
            override fun onClose(code: Int, reason: String, remote: Boolean) {
            }

            override fun onError(ex: Exception) {
            }
        }
        // Connects in the background; onOpen runs later on the socket thread.
        webSocketClient!!.connect()
    }

    /**
     * Accessor the anonymous socket client uses to read the current selection at the time each
     * callback runs.
     */
    fun getSelectedPot(): PotInfo? {
        return selectedPot
    }

    /**
     * Accepts a scanned text only when its parsed host is the expected host itself or one of its
     * subdomains, ignoring case; text that fails to parse or has no host gives false.
     */
    private fun isQrHost(content: String): Boolean {
        val host = try {
            Uri.parse(content.trim()).host
        } catch (e: Exception) {
            null
        } ?: return false
        return host.equals("wxgzh.citypark.example", ignoreCase = true) ||
                host.endsWith(".wxgzh.citypark.example", ignoreCase = true)
    }

    fun getWebSocketClient(): WebSocketClient? {
        return webSocketClient
    }

    /**
     * Called by a presenter when an action needs login: tells the user and opens the login screen.
     */
    override fun toLogin() {
        showToast("请先登录")
        startActivity(Intent(requireActivity(), LoginActivity::class.java))
    }

    /**
     * Requests live weather for the city; the answer comes back asynchronously in
     * onWeatherLiveSearched.
     */
    private fun searchWeather(city: String?) {
        var query = WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE) //检索参数为城市和天气类型，实时天气为1、天气预报为2
        var weatherSearch = WeatherSearch(requireActivity())
        weatherSearch.setOnWeatherSearchListener(this)
        weatherSearch.query = query
        weatherSearch.searchWeatherAsyn() //异步搜索
    }

    /**
     * Reloads open parking records; run two seconds after a refresh event arrives on the bus.
     */
    private fun refreshParkData() {
        try {
            lookPotPresenter.queryParkingRecords()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the freshly inflated info window; the font is loaded from assets on each call.
     */
    private fun setupInfoWindow() {
        val tvNumber = infoWindowView!!.findViewById<TextView>(R.id.carportNumber_tv)
        val fontFace = Typeface.createFromAsset(requireActivity().assets, "fonts/digifaw.ttf")
        tvNumber.typeface = fontFace
        tvNumber.text = infoWindowTitle
    }

    fun setPendingLocate(value: Boolean){
        pendingLocate = value
    }

    fun isSelectionLocked(): Boolean {
        return selectionLocked
    }


    /**
     * Makes the given lot the selection and fills the details card. Lots of type "3" show their
     * total under a total label; any other lot shows left over total, so left "12" and total "80"
     * display "12/80".
     */
    private fun showParkInfo(info: PotInfo) {
        selectedPot = info
        tv_park_name.text = selectedPot!!.getPotName()
        tv_park_dis.text = selectedPot!!.getDistanceMsg()
        tv_park_add.text = selectedPot!!.getAddress()
        if ("3" == info.getType()) {
            tv_park_left.text =  selectedPot!!.getTotal()
            tv_park_left2.text =  "泊位总数"
        } else {
            tv_park_left.text = selectedPot!!.getLeft() + "/" + selectedPot!!.getTotal()
            tv_park_left2.text = "剩余"
        }
    }

    /**
     * Nulls the client so that connectWebSocket builds a new one; closing twice is harmless.
     */
    private fun closeWebSocket(){
        try{
            webSocketClient?.close()
            webSocketClient = null
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Drops the current socket and subscribes again for the selected lot; no socket is opened when
     * nothing is selected or the lot has type "3".
     */
    private fun refreshSocket(){
        closeWebSocket()
        if(selectedPot != null && !"3".equals(selectedPot!!.getType(), ignoreCase = true)){
            connectWebSocket()
        }
    }

    /**
     * Reads the login flag from shared preferences.
     */
    private fun isLoggedIn(): Boolean {
        return SharedPreferencesUtil.getLoginFlag(requireActivity())
    }

    /**
     * Confirms a successful recharge with the paid amount formatted by MoneyUtil; the dialog
     * cannot be dismissed by back or outside taps, and its button posts a chargeOk event on the
     * bus.
     */
    override fun showCardDetail(bean: ParkCardByParkCardTResponse.DataBean) {
        val dialog = AlertDialog.Builder(requireActivity())
                .setTitle("提示")
                .setMessage("恭喜您，充值已成功 ！\n您的充值金额为" + MoneyUtil.format(bean.getTotalFee()) + "元 !")
                .setPositiveButton("我知道了") { d, i ->
                    val event = EventBean("chargeOk")
                    EventBus.getDefault().post(event)
                }.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun showPlate(plate: String?) {
        showToast(plate!!)
    }

    /**
     * Same recharge dialog as showCardInfo but opened in its second mode; paying again goes to the
     * presenter.
     */
    override fun showCardOrder(cardNo: ParkCardByParkCardTResponse.DataBean) {
        DialogBalanceCharge(requireActivity(), false, cardNo, object : DialogBalanceCharge.PayCallback {
            override fun onPay(dataBean: ParkCardByParkCardTResponse.DataBean, paySrcType: String) {
                lookPotPresenter.rechargeParkCard(dataBean, paySrcType)
            }
        }).show()
    }

    /**
     * Shows the car list again; errors after the view is gone are swallowed.
     */
    override fun onReset() {
        try {
            ll_car_list.visibility = View.VISIBLE
        } catch (e: Exception) { }
    }

    /**
     * With at least one open order, shows the order badge with the count and posts true to the bus
     * so other screens can show it. A null or empty list hides the badge, posts false, and
     * showWarning then posts false a second time.
     */
    override fun showRecord(data: ParkingRecordResponse2.DataEntity) {
        orderList = data.dataList
        orderList?.let {
            if (it.size > 0) {
                ll_order.visibility = View.VISIBLE
                var eventHomeBean: EventHomeBean = EventHomeBean(true)
                EventBus.getDefault().post(eventHomeBean)
                count_order.text = orderList!!.size.toString()
                return

            }
        }
        ll_order.visibility = View.GONE
        var eventHomeBean = EventHomeBean(false)
        EventBus.getDefault().post(eventHomeBean)
        showWarning("")
    }

    /**
     * For an entry code ("0") only confirms entry. For any other code, a result that needs payment
     * opens the payment screen with source "101" and the stay formatted by DurationUtil; otherwise
     * it reports no order.
     */
    override fun showQrCode(dataBean: NoCarQRcodeInOutPark.DataBean) {
        if ("0" == codeType) {
            showToast("入场成功")
        } else {
            if (dataBean.isNeedPay()) {
                val intent = Intent(requireActivity(), PayOrderActivity::class.java)
                intent.putExtra("from", "order")
                intent.putExtra("parkCode", dataBean.getParkCode())
                intent.putExtra("carNum", dataBean.getPlateno())
                intent.putExtra("parkName", dataBean.getParkName())
                intent.putExtra("inTime", dataBean.getInparktime())
                intent.putExtra("orderId", dataBean.getOrderId())
                intent.putExtra("paySrcType", "101")
                intent.putExtra("stay", DurationUtil.formatDuration(dataBean.getStaytime()))
                intent.putExtra("orgId", "")
                startActivity(intent)
                return
            }
            showToast("暂无订单")
        }
    }

    override fun showMessage(str: String) {
        showToast(str)
    }

    /**
     * Hides the order badge and posts false on the bus; the server message itself is not shown.
     */
    override fun showWarning(keyServerbusy: String) {
        try{
            ll_order.visibility = View.GONE
            var eventHomeBean: EventHomeBean = EventHomeBean(false)
            EventBus.getDefault().post(eventHomeBean)
        } catch (e: Exception) { }
    }

    /**
     * Inflates a new window view for every marker asked about, so the title is whatever
     * infoWindowTitle holds at that moment.
     */
    override fun getInfoWindow(marker: Marker): View? {
        infoWindowView = LayoutInflater.from(requireActivity()).inflate(R.layout.info_window_index, null)
        setupInfoWindow()
        return infoWindowView
    }

    /**
     * Turns the map back to north (a bearing of 360 is the same as 0) and flat; failures such as a
     * missing map are ignored.
     */
    private fun resetMapRotation() {
        try {
            aMap!!.moveCamera(CameraUpdateFactory.changeBearing(360f))
            aMap!!.moveCamera(CameraUpdateFactory.changeTilt(0f))
        } catch (e: Exception) { }
    }

    /**
     * The full window comes from getInfoWindow, so no contents view is supplied.
     */
    override fun getInfoContents(marker: Marker): View? {
        return null
    }

    override fun hideLoading() {
        dismissLoading()
    }

    /**
     * Asks the parking presenter for the startup advertisement with type "6".
     */
    private fun loadAdvertisement() {
        lookPotPresenter.loadStartupAd("6")
    }

    /**
     * Saves the phone number from the ticket data. The open flag is turned into text first, so
     * both the number 1 and the string "1" show the banner; the animation starts once and may
     * start again only after the banner has been hidden.
     */
    override fun showTicket(data: GetTicketResponse.DataBean) {
        SharedPreferencesUtil.savePhone(requireActivity(), data.getPhone())
        if ("1" == "" + data.getIsOpenActivity()) {
            ll_activity.visibility = View.VISIBLE
            if(!activityAnimating){
                // Pulses the image in scale, wiggles it four times with 500 ms rotations, then
                // pulses again.
                com.github.florent37.viewanimator.ViewAnimator
                        .animate(img_activity)
                        .scale(1f, 0.8f, 1f,0.8f,1f,0.8f,1f).duration(2000)
                        .thenAnimate(img_activity).rotation(30f, 0f, -30f,0f).duration(500)
                        .thenAnimate(img_activity).rotation(30f, 0f, -30f,0f).duration(500)
                        .thenAnimate(img_activity).rotation(30f, 0f, -30f,0f).duration(500)
                        .thenAnimate(img_activity).rotation(30f, 0f, -30f,0f).duration(500)
                        .scale(1f, 0.8f, 1f,0.8f,1f,0.8f,1f).duration(2000)
                        .start()
                activityAnimating = true
            }
        } else {
            activityAnimating = false
            ll_activity.visibility = View.GONE
        }
    }

    /**
     * Location failure only removes the loading indicator; no message is shown.
     */
    override fun locationError(error: String) {
        dismissLoading()
    }

    /**
     * Handles two request codes: 0 from the place search screen and 291 from the QR scanner. The
     * place result is taken whenever data is present, without checking resultCode, while the scan
     * result needs RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode == 0 && data != null){
            var poiBean = data.getParcelableExtra<PoiBean>("poi")
            this.mPoiBean = poiBean
            tv_search.text = poiBean?.getPoi()
            moveToPoi = true
            firstPoiLoad = true
            // The animation below is started by this code, so the camera change it causes skips
            // the idle and reset hooks.
            skipCameraMove = true
            aMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(poiBean!!.getLat(),poiBean.getLng()),18f))
            // Choosing the same place as last time would not move the camera, so the current
            // selection is redrawn instead, unless the selection is locked.
            if (lastPoiLatLng.latitude == poiBean.getLat() && lastPoiLatLng.longitude == poiBean.getLng()) {
                if (selectedPot != null && !selectionLocked) {
                    showParkInfo(selectedPot!!)
                }
            }
            lastPoiLatLng = LatLng(poiBean!!.getLat(), poiBean.getLng())

            // The reload waits 300 ms and runs only if the camera has not reported any movement;
            // otherwise the camera callbacks take care of reloading.
            Handler().postDelayed(object: Runnable{
                override fun run() {
                    if (TextUtils.isEmpty(poiAddress) || poiAddress == mPoiBean!!.getPoiaddress()) {
                        if (!cameraMoved) {
                            cameraMoved = false
                            lookPotPresenter.loadPotsForMap(aMap, userLatLng, mPoiBean)
                        }
                    }
                }
            },300)
            // Updated right after posting, so the delayed check compares against the place from
            // this newest search.
            poiAddress = mPoiBean!!.getPoiaddress()
        }else if(requestCode == 291 && resultCode == Activity.RESULT_OK){
            // 扫码结果
            data?.let {
                // The scanner returns its decoded text under codedContent; a missing value is
                // treated as empty and ignored.
                val content = data.getStringExtra("codedContent") ?: ""
                if (!TextUtils.isEmpty(content)) {
                    // A code from the expected host whose text contains the exit payment page
                    // sends the user to temporary payment to type a plate.
                    if (isQrHost(content) && content.contains("wechat/PDA-Payment/out.html")) {
                        showToast("请输入车牌号")
                        requireContext().startActivity(Intent(requireContext(), TempPayActivity::class.java))
                    }else if (isQrHost(content)) {
                        // Other codes from that host must carry query parameters; none at all
                        // means an unsupported code.
                        val params = DurationUtil.parseQuery(content)
                        if (params.isEmpty()) {
                            showToast("暂时不支持该二维码")
                            return
                        }
                        // codeType "20" looks up records by the URL-decoded plate, orgId and plate
                        // colour, with a blank colour sent as an empty string.
                        if(params.containsKey("codeType") &&  "20" == params["codeType"]){
                            lookPotPresenter.queryRecordList(URLDecoder.decode(params["carNumber"], "utf-8"), params["orgId"], if (TextUtils.isEmpty(params["carNumberColor"])) "" else params["carNumberColor"])
                        }else{
                            // A missing codeType becomes the text "null", which is not "0", so
                            // showQrCode then takes its non-entry branch.
                            codeType = params["codeType"].toString()
                            lookPotPresenter.queryNoCarQrcode(params)
                        }
                    }else if(content.length == 16){
                        if((content.startsWith("Z", true) || content.startsWith("S", true) || content.startsWith("T", true))){
                            // 查询停车卡信息
                            lookPotPresenter.queryParkCard(content)
                        }else{
                            showToast("暂时不支持该二维码")
                        }
                    } else if (content.length == 10) {
                        if (isLoggedIn()){
                            val intent = Intent(requireContext(), CertificateMyActivity::class.java)
                            intent.putExtra("barCode",content)
                            startActivity(intent)
                            showToast("绑定优惠券")
                        }else{
                            showToast("请先登录")
                            startActivity(Intent(requireContext(), LoginActivity::class.java))
                        }
                    } else {
                        showToast("暂时不支持该二维码")
                    }
                }
            }
        }
    }

    /**
     * Handles a location fix: starts the weather lookup, clears the markers tagged 10000, and
     * stores the new position. A fix asked for by navigation loads nearby lots; any other fix
     * centres the camera at zoom 15.3. moveToPoi is set so the camera move that follows reloads
     * lots.
     */
    override fun onLocationChange(location2: Location) {
        dismissLoading()
        searchWeather(location2!!.getCity())
        // 移除定位点标记
        markers.filter { it.`object`.toString().toInt() == 10000 }.forEach { it.remove() }
        userLatLng = LatLng(location2!!.getLat()!!, location2!!.getLng()!!)
        if(pendingLocate){
            pendingLocate = false
            lookPotPresenter.loadNearbyPots(userLatLng)
        }else{
            aMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(userLatLng, zoomLevel))
        }
        this.location = location2
        mapPresenter.showCurrentLocation(userLatLng)
        tv_search.text = "搜索停车场"
        moveToPoi = true
        resetMapRotation()
    }

    /**
     * Called repeatedly while the camera moves. The first call after followCamera is set records
     * the starting target as the baseline for the distance check.
     */
    override fun onCameraChange(cameraPosition: CameraPosition) {
        if(!skipCameraMove){
            onMapIdle()
            onMapReset()
        }
        skipCameraMove = false
        if(followCamera){
            followCamera = false
            cameraTarget = cameraPosition.target
        }
        cameraMoved = true
    }

    /**
     * Decides whether a finished move reloads lots. After a location fix or place search it
     * reloads at once. Otherwise it reloads only when the camera ended more than 1500 m from the
     * baseline and the move did not come from a marker click: a 2 km pan reloads, a 1.2 km pan
     * does not. A reload sets followCamera so the next move records a new baseline.
     */
    override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
        finishedTarget = cameraPosition.target
        if(moveToPoi){
            moveToPoi = false
            followCamera = true
            lookPotPresenter.loadPotsForMap(aMap, userLatLng, mPoiBean)
        }else{
            tv_search.text = "搜索停车场"
            if(AMapUtils.calculateLineDistance(finishedTarget, cameraTarget) > 1500 && !markerClicked){
                followCamera = true
                moveToPoi = false
                lookPotPresenter.loadPotsForMap(aMap, userLatLng, mPoiBean)
            }
        }
        mapPresenter.showCurrentLocation(userLatLng)
        markerClicked = false
        cameraMoved = true
    }

    /**
     * Selects the lot behind a tapped marker. Tags that are not integers and the 10000 tag are
     * consumed with no effect. The method returns true each time, so AMap's own click handling
     * does not run.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        tv_search.text = "搜索停车场"
        val onMarkerClicked = marker.`object`?.toString()?.toIntOrNull() ?: return true
        if (onMarkerClicked == 10000) return true
        skipCameraMove = true
        markerClicked = true
        currentItem = onMarkerClicked
        // Centres on the marker at the current zoom; skipCameraMove and markerClicked stop this
        // move from firing the hooks or reloading lots.
        aMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(mList[onMarkerClicked].position.latitude,mList[onMarkerClicked].position.longitude),aMap!!.cameraPosition.zoom))
        onMarkerReset()
        lookPotPresenter.selectPot(onMarkerClicked)
        // Markers are rebuilt so the selected one can be drawn differently; keepIndex true leaves
        // currentItem on the tapped lot.
        val markerOptions = lookPotPresenter.buildMarkers(onMarkerClicked)
        showMarkers2(markerOptions, true)
        showParkInfo(lookPotPresenter.potInfos.get(onMarkerClicked))
        return true
    }

    /**
     * A tap on empty map ground runs the same hooks as a user camera move.
     */
    override fun onMapClick(latLng: LatLng) {
        onMapReset()
        onMapIdle()
    }

    fun onMapIdle() {

    }

    fun onMapReset(){

    }

    fun onMarkerReset(){

    }

    /**
     * Code 123 starts locating for each granted entry. Code 4660 comes from the location button
     * and from onViewCreated; 4661 comes from navigation and also sets pendingLocate so the fix
     * loads nearby lots.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            123 -> if (grantResults.isNotEmpty()) {
                for (i in grantResults.indices) {
                    val grantResult = grantResults[i]
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        val permission = permissions[i]
                    } else if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        mapPresenter.startLocation()
                    }
                }
            }
            // 定位按钮申请的权限
            4660 -> for (grantResult in grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    mapPresenter.startLocation()
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    //如果用户选择了不再提示的话，会进入到这里，引导去app信息页开启授权
                    AlertDialog.Builder(requireActivity()).setTitle("提示")
                            .setMessage("该功能需要获取您手机的定位权限，请先授权开启定位权限！")
                            .setPositiveButton("立马开启") { dialog, which ->
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                                    BitmapUtils.openAppSettings(requireActivity())
                                } else {
                                    RxPermissions(this@FrgNearByIndex)
                                            .request(*locationPermissions)
                                            .subscribe(object : Consumer<Boolean> {
                                                override fun accept(aBoolean: Boolean) {
                                                    handle(aBoolean)
                                                }

                                                fun handle(aBoolean: Boolean) {
                                                    if (aBoolean) {
                                                        //执行定位请求
                                                        mapPresenter.startLocation()
                                                    }
                                                }
                                            })
                                }
                            }
                            .setNegativeButton("取消") { dialog, which -> //do nothing
                            }.create().show()
                }
            }
            // 导航按钮申请的权限
            4661 -> for (grantResult in grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    pendingLocate = true
                    mapPresenter.startLocation()
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    //如果用户选择了不再提示的话，会进入到这里，引导去app信息页开启授权
                    AlertDialog.Builder(requireActivity()).setTitle("提示")
                            .setMessage("该功能需要获取您手机的定位权限，请先授权开启定位权限！")
                            .setPositiveButton("立马开启") { dialog, which ->
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                                    BitmapUtils.openAppSettings(requireActivity())
                                } else {
                                    RxPermissions(this@FrgNearByIndex)
                                            .request(*locationPermissions)
                                            .subscribe(object : Consumer<Boolean> {
                                                override fun accept(aBoolean: Boolean) {
                                                    handle(aBoolean)
                                                }

                                                fun handle(aBoolean: Boolean) {
                                                    if (aBoolean) {
                                                        //执行定位请求
                                                        pendingLocate = true
                                                        mapPresenter.startLocation()
                                                    }
                                                }
                                            })
                                }
                            }
                            .setNegativeButton("取消") { dialog, which -> //do nothing
                            }.create().show()
                }
            }
            else -> {
            }
        }
    }

    /**
     * On each return to the screen, reconnects the socket for the selected lot, reloads records,
     * arrears, ticket and car info, and resumes the map view; any failure is printed and skipped.
     */
    override fun onResume() {
        super.onResume()
        try{
            refreshSocket()
            if (requireActivity() != null) {
                lookPotPresenter.queryParkingRecords()
                lookPotPresenter.queryArrearage()
                lookPotPresenter.queryTicket()
                lookPotPresenter.queryCarInfo()
                map_main.onResume()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Pauses the map view with the fragment; a failure is printed and skipped.
     */
    override fun onPause() {
        super.onPause()
        try {
            map_main.onPause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The map view keeps its own state in the same bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        map_main.onSaveInstanceState(outState)
    }

    /**
     * Order matters here: the map view must be created before initMap reads its map, and both
     * presenters must be attached before locating starts so the fix reaches this view. Below API
     * 23 no runtime permission check is made.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        map_main.onCreate(savedInstanceState)
        initMap()
        SharedPreferencesUtil(requireActivity())
        mapPresenter.attachView(this)
        lookPotPresenter.attachView(this)
        mapPresenter.startLocation()
        iv_roadCondition.setBackgroundResource(R.mipmap.li_condition_close_new)
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 4660)
            } else {
                mapPresenter.startLocation()
            }
        } else {
            mapPresenter.startLocation()
        }
        tv_park_left.typeface = Typeface.createFromAsset(requireActivity().assets, "fonts/BebasNeue.ttf")
        // Registration here is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        loadAdvertisement()
    }

    /**
     * ButterKnife binds taps on each of these views to onClick.
     */
    @OnClick(
            R.id.ll_potlist,
            R.id.ll_roadCondition,
            R.id.iv_location,
            R.id.ll_navi,
            R.id.ll_navi2,
            R.id.ll_park_type,
            R.id.ll_park_detials,
            R.id.iv_voice,
            R.id.ll_record_ke,
            R.id.ll_record_hu,
            R.id.ll_car,
            R.id.img_activity,
            R.id.ll_search)
    /**
     * Routes the screen's buttons by view id.
     */
    fun onClick(view: View) {
        when (view.id) {
            // With GPS off, only a dialog is shown, offering the location settings. Otherwise
            // followCamera is set so the move after the fix records a new baseline, and locating
            // starts once the fine location permission is held.
            R.id.iv_location -> {
                val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                if (!gpsEnabled) {
                    try {
                        AlertDialog.Builder(requireActivity()).setTitle("提示")
                                .setMessage("发现暂未开启GPS定位，请到设置中打开GPS来提高定位精度!")
                                .setPositiveButton("知道了") { dialog, which ->
                                    //do nothing
                                }.setNegativeButton("前往设置") { di, i ->
                                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                    startActivity(intent)
                                }.create().show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    pendingLocate = false
                    followCamera = true
                    if (Build.VERSION.SDK_INT > 22) {
                        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 4660)
                        } else {
                            mapPresenter.startLocation()
                        }
                    } else {
                        showLoading2()
                        mapPresenter.startLocation()
                    }

                }
            }
            // Opens the scanner after camera and storage permissions are all granted; the decoded
            // text returns with request code 291.
            R.id.iv_voice -> {
                val rxPermissions = RxPermissions(this)
                rxPermissions
                        .request(*cameraPermissions)
                        .subscribe(object : Consumer<Boolean> {
                            override fun accept(aBoolean: Boolean) {
                                handle(aBoolean)
                            }

                            fun handle(aBoolean: Boolean) {
                                if (aBoolean) {
                                    val intent = Intent(requireActivity(), CaptureActivity::class.java)
                                    startActivityForResult(intent, 291)
                                }
                            }
                        })
            }
            R.id.ll_roadCondition -> {
                trafficOn = !trafficOn
                updateTrafficState()
            }

            R.id.ll_car -> startActivity(Intent(requireActivity(), CarManagerActivity::class.java))

            // Navigation needs GPS, a network and fine location; the fix then loads nearby lots
            // because pendingLocate is set. isFastClick drops rapid repeated taps.
            R.id.ll_navi -> {
                if (BitmapUtils.isFastClick()) return
                val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                if (!gpsEnabled) {
                    try {
                        AlertDialog.Builder(requireActivity()).setTitle("提示")
                                .setMessage("发现暂未开启GPS定位，请到设置中打开GPS来提高定位精度!")
                                .setPositiveButton("知道了") { dialog, which ->
                                    //do nothing
                                }.setNegativeButton("前往设置") { di, i ->
                                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                    startActivity(intent)
                                }.create().show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return
                }
                if (Build.VERSION.SDK_INT > 22) {
                    val connMgr = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfo = connMgr.activeNetworkInfo
                    if (networkInfo != null && networkInfo.isAvailable()) {
                        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 4661)
                        } else {
                            //定位
                            pendingLocate = true
                            mapPresenter.startLocation()
                        }
                    } else {
                        showToast("网络繁忙，请稍后再试")
                    }
                } else {
                    val connMgr = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfo = connMgr.activeNetworkInfo
                    if (networkInfo != null && networkInfo.isAvailable()) {
                        showLoading2()
                        pendingLocate = true
                        mapPresenter.startLocation()//定位
                    } else {
                        showToast("网络繁忙，请稍后再试")
                    }
                }
            }
            // Opens an app chooser when a map app is installed, whose selection then calls the
            // callback; without one, the callback gets the user's position and lot at once.
            R.id.ll_navi2 -> {
                if (BitmapUtils.hasMapApp(requireActivity())) {
                    val mapSelectDialog = MapSelectDialog(requireActivity(), selectedPot,object : MapSelectDialog.OnMapSelectListener{
                        override fun onSelect() {
                            if(mShowAbductionDialogCallBack != null){
                                mShowAbductionDialogCallBack.showAbduction(userLatLng, selectedPot)
                            }
                        }
                    })
                    mapSelectDialog.show()
                } else {
                    mShowAbductionDialogCallBack.showAbduction(userLatLng, selectedPot)
                }
            }
            // Clears the map and hides the card, then shows a notice; after it is dismissed the
            // label switches and lots are loaded again.
            R.id.ll_park_type -> {
                img_park_type.setImageResource(R.mipmap.icon_park_normal)
                tv_park_type.text = "停车场"
                // clear removes every marker from the map while the markers list keeps its
                // handles; showMarkers2 removes them later and ignores errors.
                aMap!!.clear()
                cv_detials.visibility = View.GONE
                val dialogChargeNearByNotice = DialogChargeNearByNotice(requireActivity())
                dialogChargeNearByNotice!!.setOnDismissListener {
                    img_park_type.setImageResource(R.mipmap.icon_park_charge)
                    tv_park_type.text = "充电桩"
                    lookPotPresenter.loadPotsForMap(aMap, userLatLng, mPoiBean)
                }
                dialogChargeNearByNotice!!.show()
            }
            R.id.ll_record_ke -> {
                var intent = Intent(requireActivity(), ParkRecordActivity2::class.java)
                intent.putExtra("index", 0)
                startActivity(intent)
            }
            // The lot list opens around where the camera last stopped, together with the user's
            // own position.
            R.id.ll_potlist -> {
                val intent = Intent(requireActivity(), ParkListNewActivity::class.java)
                intent.putExtra("latitude", finishedTarget.latitude)
                intent.putExtra("longitude", finishedTarget.longitude)
                intent.putExtra("locLatitude", userLatLng.latitude)
                intent.putExtra("locLongitude", userLatLng.longitude)
                startActivity(intent)
            }
            R.id.ll_record_hu -> {
                var intent = Intent(requireActivity(), ParkRecordActivity2::class.java)
                intent.putExtra("index", 1)
                startActivity(intent)
            }
            R.id.ll_park_detials -> {
                openParkInfo()
            }
            R.id.img_activity -> {
                startActivity(Intent(requireActivity(), HomeActivityListActivity::class.java))
            }
            // The place search gets the current city, or an empty string before the first fix; its
            // answer returns with request code 0.
            R.id.ll_search -> {
                val intent = Intent(requireActivity(), PoiSearchActivity::class.java)
                intent.putExtra("city", if (location == null) "" else location!!.getCity())
                startActivityForResult(intent, 0)
            }
        }
    }

    /**
     * Location markers are not drawn by this view.
     */
    override fun showLocationMarker(markerOptions: MarkerOptions, circleOptions: CircleOptions) {

    }

    /**
     * Replaces every lot marker with the given list, tagging each marker with its index and
     * keeping mList parallel. keepIndex false resets the selection to the first lot. After a place
     * search the first load fills the card, then the card is shown and the presenter is told which
     * lot is selected.
     */
    override fun showMarkers2(markerOptionses: List<MarkerOptions>, keepIndex: Boolean) {
        dismissLoading()
        markers.forEach {
            try {
                it.remove()
            } catch (e: Exception) { }
        }
        markers.clear()
        mList.clear()
        markerOptionses.forEachIndexed { i, markerOptions ->
            aMap!!.addMarker(markerOptions).let {
                it.`object` = i
                markers.add(it)
                mList.add(markerOptions)
            }
        }
        if(!keepIndex){
            this.currentItem = 0
        }
        if(firstPoiLoad){
            firstPoiLoad = false
            showParkInfo(lookPotPresenter.potInfos.get(currentItem))
        }
        cv_detials.visibility = View.VISIBLE
        mapPresenter!!.showCurrentLocation(userLatLng!!)
        lookPotPresenter.selectPot(currentItem)
    }

    /**
     * A user who is not logged in (isLogin 0) never sees the arrears badge. Otherwise a count
     * above 0 shows it, with more than 99 shown as "...": 120 shows "..." and 7 shows "7".
     */
    override fun showArrearage(data: QueryArrearageIsExistBean.DataBean) {
        if (data.isLogin == 0) {
            ll_pay_back.visibility = View.GONE
        } else {
            if (data.arrearageNum > 0) {
                if (data.arrearageNum > 99) {
                    tv_notice.text = "..."
                } else {
                    tv_notice.text = data.arrearageNum.toString()
                }
                ll_pay_back.visibility = View.VISIBLE
            } else {
                ll_pay_back.visibility = View.GONE
            }
        }
    }

    /**
     * With several records, opens the scan record list; its index is 0 if any order has state "2",
     * else 1. A single record not of source type "5" goes straight to payment: state "2" pays with
     * source "101", and state "5" pays the unpaid fee as a back payment with source "103". Other
     * single records open nothing.
     */
    override fun showRecords(mListOrder2: List<ParkingRecordResponse.DataEntity>, carNumberColor: String) {
        if (!mListOrder2.isEmpty() && mListOrder2.size != 0) {
            var index = 1
            if (mListOrder2.size > 1) {
                for (i in 0 until mListOrder2.size) {
                    if ("2" == mListOrder2[i].getOrderState()) {
                        index = 0
                    }
                }
                val intent = Intent(requireActivity(), ParkRecordForScanActivity::class.java)
                intent.putExtra("carNum", mListOrder2[0].getCarNumber())
                intent.putExtra("index", index)
                intent.putExtra("carNumberColor", carNumberColor)
                startActivity(intent)
            } else {
                val entity = mListOrder2[0]
                if ("5" != entity.getOrderSourceType()) {
                    if ("2" == entity.getOrderState()) {
                        val intent = Intent(activity, PayOrderActivity::class.java)
                        intent.putExtra("from", "order")
                        intent.putExtra("isParkPay", "yes")
                        intent.putExtra("parkCode", entity.getParkCode())
                        intent.putExtra("carNum", entity.getCarNumber())
                        intent.putExtra("parkName", entity.getParkName())
                        intent.putExtra("inTime", entity.getParkInTime())
                        intent.putExtra("orderId", entity.getOrderId())
                        intent.putExtra("paySrcType", "101")
                        intent.putExtra("stay", DurationUtil.formatDuration(entity.getParkDuration()))
                        intent.putExtra("orgId", entity.getOrgId())
                        startActivity(intent)
                    } else if ("5" == entity.getOrderState()) {
                        val intent = Intent(activity, PayOrderActivity::class.java)
                        intent.putExtra("from", "order")
                        intent.putExtra("isParkPay", "yes")
                        intent.putExtra("parkCode", entity.getParkCode())
                        intent.putExtra("carNum", entity.getCarNumber())
                        intent.putExtra("parkName", entity.getParkName())
                        intent.putExtra("inTime", entity.getParkInTime())
                        intent.putExtra("unPayFee", entity.getUnPayFee())
                        intent.putExtra("orderId", entity.getOrderId())
                        intent.putExtra("paySrcType", "103")
                        intent.putExtra("isBack", true)
                        intent.putExtra("stay", DurationUtil.formatDuration(entity.getParkDuration()))
                        intent.putExtra("orgId", entity.getOrgId())
                        startActivity(intent)
                    }
                }
            }
        } else {
            showToast("亲！未找到待支付订单")
        }
    }

    /**
     * Makes the lot the selection, hides any open info window, and resubscribes the socket to the
     * new lot's code.
     */
    override fun showPot(potinfo: PotInfo) {
        selectedPot = potinfo
        showParkInfo(potinfo)
        markers.forEach {
            if(it.isInfoWindowShown){
                it.hideInfoWindow()
            }
        }
        try {
            // Reads the selected marker's window state without changing it; an index outside the
            // marker list is caught and printed.
            markers[currentItem].isInfoWindowShown
        } catch (e: Exception) {
            e.printStackTrace()
        }
        refreshSocket()
    }

    override fun onDestroy() {
        // The socket is closed before the presenters detach, so late callbacks find no live view.
        closeWebSocket()
        mapPresenter.detachView()
        // Both presenters are detached so their later results no longer reach this fragment.
        lookPotPresenter.detach()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The map goes with the view that holds it.
        map_main.onDestroy()
        aMap = null
        super.onDestroyView()
        // Pairs with the register in onViewCreated, so no bus event reaches a fragment without a
        // view.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Bus events are delivered on the main thread; the record reload is held back two seconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: NearByMapFragmentNewEvent) {
        Handler().postDelayed(object : Runnable {
            override fun run() {
                refreshParkData()
            }
        }, 2000)
    }

    /**
     * Called when no lot is found: drops the selection and hides the card, and reports no nearby
     * lots only when the search came from navigation.
     */
    override fun showNotice(message: String) {
        selectedPot = null
        cv_detials.visibility = View.GONE
        if(pendingLocate){
            pendingLocate = false
            showToast("附近暂无车场")
        }
        dismissLoading()
    }

    override fun initListeners(view: View) {

    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * Builds the dependency component and injects the presenters declared lateinit above;
     * onViewCreated relies on them being set.
     */
    override fun initViews() {
        ParkFragmentComponent.builder()
                .appComponent(appComponent)
                .activityModule(ActivityModule(requireActivity() as AppCompatActivity))
                .build()
                .injectNearByIndex(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_near_by_map_new
    }

    /**
     * Loading is shown only while the fragment is visible to the user.
     */
    override fun showLoading() {
        if(userVisibleHint){ //若 uiv 为 false,则 fragment 被隐藏
            showLoading2()
        }
    }

    override fun onMapLoaded() {

    }

    /**
     * 1000 is the success code; the weather text selects the icon and the temperature is shown
     * with ℃.
     */
    override fun onWeatherLiveSearched(result: LocalWeatherLiveResult?, rCode: Int) {
        if (rCode == 1000) {
            if (result!!.liveResult != null) {
                var liveResult: LocalWeatherLive = result.liveResult
                img_weather.setImageResource((WeatherIconUtils.iconRes(liveResult.weather)))
                tv_weather.text = "${liveResult.temperature}℃"
            }
        }
    }

    /**
     * Forecast results are not used; only live weather is requested.
     */
    override fun onWeatherForecastSearched(result: LocalWeatherForecastResult?, rCode: Int) {

    }

    /**
     * Shows the loading indicator when the presenter reports a close.
     */
    override fun onClose() {
        showLoading2()
    }

    companion object {
        val Tag: String
            get() = "JavaWebSocket"

        /**
         * The factory that supplies the navigation callback, so mShowAbductionDialogCallBack is
         * initialised.
         */
        fun newInstance(showAbductionDialogCallBack: ShowDialogCallBack): FrgNearByIndex {
            return FrgNearByIndex(showAbductionDialogCallBack)
        }
    }
}
