/*
 * Plays a live camera stream from a connected car device in an IJK-backed GSY video player.
 * Control runs from onCreate through initView, which sizes the player, to initThePlayer, which
 * asks for permissions, then checkNetwork, and only if that passes initPlayer, which sets stream
 * options, builds the player and starts playback. The isPlay and isPause flags, set by the prepare
 * callback and the lifecycle methods, decide whether rotation changes reach the player. With
 * onlyFull set, playback opens straight in fullscreen, and leaving fullscreen or pressing back
 * asks the user to disconnect the device Wi-Fi before the activity finishes.
 */
package cn.melrolin.tfblue.ui.wj.driver

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Message
import android.view.View

import androidx.appcompat.app.AlertDialog

import cn.melrolin.tfblue.R
import cn.melrolin.tfblue.ui.comon.BaseActivity
import cn.melrolin.tfblue.util.dialog.DialogUtils

import com.sellatra.commonlib.bean.common.IBuryingPointData
import com.sellatra.commonlib.enums.TFBAuthEnum
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.ToastUtils
import com.sellatra.commonlib.util.auth.PermissionsUtils
import com.sellatra.commonlib.util.map.GpsUtil
import com.sellatra.commonlib.widget.common.FullToolbarView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.model.VideoOptionModel
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

import tv.danmaku.ijk.media.player.IjkMediaPlayer

class WjCarCameraPlayerActivity : BaseActivity() {
    /**
     * Kept so that a later successful checkNetwork can dismiss the not-connected dialog it showed
     * earlier.
     */
    var errorDialog: AlertDialog? = null
    /**
     * True between onPause and onResume; onConfigurationChanged ignores rotation while it is set.
     */
    private var isPause = false
    /**
     * Set only in onPrepared and never cleared, so rotation is forwarded only after the stream
     * first prepares.
     */
    private var isPlay = false
    var orientationUtils: OrientationUtils? = null
    var videoPlayer: StandardGSYVideoPlayer? = null
    /**
     * When true, the player goes straight to fullscreen, its enlarge and shrink icons use a
     * transparent drawable, and quitting fullscreen or pressing back goes to finishCamera instead
     * of returning to portrait.
     */
    var onlyFull = true

    companion object {
        var url = "rtsp://192.168.100.11:6880/test.h264"
        var titleStr = "车载视频"
    }

    override fun iBuryingPointData(): IBuryingPointData {
        return IBuryingPointData(TFBAuthEnum.WJ_CAR_CAMERA)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wj_car_camera_player)
        initView()
        initThePlayer()
    }

    private fun initView() {
        findViewById<FullToolbarView>(R.id.fullToolbarView).title.text = titleStr
        videoPlayer = findViewById(R.id.player)
        // Gives a 16:9 box from the window width using integer division, so a width of 1080
        // becomes 1080 / 16 = 67, then 67 * 9 = 603.
        videoPlayer!!.layoutParams.height = KayoUtils.getWindowWith(activity) / 16 * 9
    }

    /**
     * Returns true only when KayoUtils reports the car camera connected. Otherwise, if GPS is off
     * it asks for GPS to be opened, and if GPS is on it shows an error dialog whose confirm action
     * finishes the activity.
     */
    private fun checkNetwork(): Boolean {
        if (!KayoUtils.carCameraConnected()) {
            if (!GpsUtil.isOPen(activity)) {
                GpsUtil.openGPS(activity, "需要打开GPS定位才能连接上车载设备")
                return false
            } else {
                errorDialog = DialogUtils.showErrorDialog(activity, "还没有连接车载设备Wi-Fi", "请连接\"MIFI_\"开头的Wi-Fi") {
                    finish()
                }
                return false
            }
        } else {
            errorDialog?.dismiss()
            return true
        }
    }

    private fun initPlayer() {
        val list = ArrayList<VideoOptionModel>()
        // Forces RTSP to run over TCP instead of letting the stream negotiate its own transport.
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp"))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_flags", "prefer_tcp"))
        list.add(
            VideoOptionModel(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                "allowed_media_types",
                "video"
            )
        )            //根据媒体类型来配置
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 20000))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "buffer_size", 1316))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "infbuf", 1))
        list.add(
            VideoOptionModel(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                "analyzemaxduration", 100
            )
        )
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1))
        list.add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0))
        // These options are set on the shared manager instance before build, so they take effect
        // for the playback started below.
        GSYVideoManager.instance().optionModelList = list

        videoPlayer?.titleTextView?.visibility = View.GONE
        videoPlayer?.backButton?.visibility = View.GONE
        if (onlyFull) {
            videoPlayer?.setShrinkImageRes(R.drawable.bg_click_circle_transparent)
            videoPlayer?.setEnlargeImageRes(R.drawable.bg_click_circle_transparent)
        } else {
            videoPlayer?.setShrinkImageRes(R.drawable.custom_shrink)
            videoPlayer?.setEnlargeImageRes(R.drawable.custom_enlarge)
        }
        orientationUtils = OrientationUtils(this, videoPlayer)
        // Rotation stays off until onPrepared turns it on, so the view cannot rotate or go
        // fullscreen before the stream plays.
        orientationUtils!!.isEnable = false
        GSYVideoOptionBuilder()
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(true)
            .setAutoFullWithSize(true)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setUrl(url)
            .setCacheWithPlay(false)
            .setVideoTitle(url)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onPrepared(url: String?, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    //开始播放了才能旋转和全屏
                    orientationUtils!!.isEnable = true
                    isPlay = true
                }

                override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {
                    super.onClickStopFullscreen(url, *objects)
                }

                // In onlyFull mode, leaving fullscreen does not return to the portrait view. It
                // opens the disconnect prompt, and the superclass handling is skipped.
                override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                    if (onlyFull) {
                        finishCamera()
                    } else {
                        if (orientationUtils != null) {
                            orientationUtils!!.backToProtVideo()
                        }
                        super.onQuitFullscreen(url, *objects)
                    }
                }
            }).setLockClickListener { _, lock ->
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils!!.isEnable = !lock
                }
            }.build(videoPlayer)
        // This is a global setting on GSYVideoType, so it applies to other players in the process
        // as well as this one.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9)
        //设置全屏按键功能
        videoPlayer!!.fullscreenButton.setOnClickListener {
            //直接横屏
            orientationUtils!!.resolveByClick()
            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            videoPlayer!!.startWindowFullscreen(activity, true, true)
        }
        //开始播放
        videoPlayer?.startPlayLogic()
        //如果只有全屏
        if (onlyFull) {
            //直接横屏
            orientationUtils!!.resolveByClick()
            // In onlyFull mode the window is already fullscreen, so the fullscreen button is
            // hidden to stop it from being pressed again.
            videoPlayer!!.startWindowFullscreen(activity, true, true)
            videoPlayer?.fullscreenButton?.visibility = View.GONE
        }
    }

    /**
     * The activity finishes only when the dialog's action runs. That action calls disconnect on
     * WifiManager only when Wi-Fi is enabled, then finishes either way.
     */
    private fun finishCamera() {
        DialogUtils.showErrorDialog(activity, "请断开车载设备Wi-Fi", "不断开车载设备Wi-Fi将无法使用其他APP，点击确定断开Wi-Fi ！") {
            val mWifiManager =
                applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (mWifiManager.isWifiEnabled) {
                mWifiManager.disconnect()
            }
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 9109 re-runs the connection chain. Any other result is passed to the
        // superclass only.
        if (requestCode == 9109) {
            onNetworkChange()
        }
    }

    override fun onBackPressed() {
        if (onlyFull) {
            finishCamera()
        } else {
            //先返回正常状态
            if (orientationUtils != null) {
                orientationUtils!!.backToProtVideo()
            }
            // If the manager leaves a fullscreen window here, the method returns so the activity
            // stays open. Otherwise the default back handling closes it.
            if (GSYVideoManager.backFromWindowFull(this)) {
                return
            }
            super.onBackPressed()
        }
    }

    /**
     * The player is paused before super.onPause. Setting isPause stops rotation from being
     * forwarded while the activity is in the background.
     */
    override fun onPause() {
        videoPlayer?.currentPlayer?.onVideoPause()
        super.onPause()
        isPause = true
    }

    /**
     * Resumes the same player instance and clears isPause so rotation can be forwarded again.
     */
    override fun onResume() {
        videoPlayer?.currentPlayer?.onVideoResume(false)
        super.onResume()
        isPause = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released even if its stream never reached onPrepared.
        videoPlayer?.currentPlayer?.release()
        if (orientationUtils != null) {
            // Removes the orientation listener created in initPlayer. The null check covers the
            // case where initPlayer never ran because a permission or network check failed.
            orientationUtils!!.releaseListener()
        }
    }

    /**
     * The newConfig change is forwarded to the player only after playback has been prepared and
     * while the activity is not paused.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            videoPlayer?.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
        }
    }

    /**
     * Re-runs the full permission, network and player setup, so each call after a successful check
     * builds the player and starts playback again.
     */
    override fun onNetworkChange() {
        initThePlayer()
    }

    /**
     * initPlayer runs only when both permissions are accepted and checkNetwork passes. If
     * permission is refused, a toast is shown and the activity finishes.
     */
    private fun initThePlayer() {
        PermissionsUtils.request(
            activity,
            "获取车载设备数据,需要读取网络状态和手机状态",
            object : PermissionsUtils.PermissionsCallback {
                override fun onAccept() {
                    if (checkNetwork()) {
                        initPlayer()
                    }
                }

                override fun onRefused() {
                    ToastUtils.showOnceLong(activity, "无法获取车载设备数据")
                    finish()
                }
            },
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE
        )
    }

    override fun handleMsg(msg: Message?) {
    }

    override fun slideBack(): Boolean {
        return false
    }

    override fun httpCallBackListener(what: Int, ret: Int, obj: Any?) {
    }

    override fun httpCallBackListenerError(what: Int, ret: Int, obj: Any?) {
    }
}
