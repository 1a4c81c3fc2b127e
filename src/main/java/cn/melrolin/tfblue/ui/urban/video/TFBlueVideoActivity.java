/*
 * Shows a live camera feed for the UrbanBayonetVideo record passed in the intent and provides
 * playback, sound, screenshot, recording, full-screen and pan-tilt controls for it. onCreate asks
 * HttpQueryUtils for the stream URL, and httpCallBackListener then either starts a new player
 * (startToPlay) or re-attaches the texture view that the shared FloatingPlayer singleton already
 * holds (resumeToPlay). Playback starts in onPrepared once preparation finishes. The flags
 * isCloud, isVoice, isFull and isRecording are shared by the click, touch and player callbacks,
 * and every change is redrawn through setVG. Single-finger drags either send pan-tilt codes to the
 * device through doVideoControl and endVideoControl, or shift the picture with moveVideo.
 */
package cn.melrolin.tfblue.ui.urban.video;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.urban.video.model.FloatingPlayer;
import cn.melrolin.tfblue.ui.urban.video.utils.NetStateUtil;
import cn.melrolin.tfblue.ui.urban.video.utils.VideoDialog;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.urban.UrbanBayonetVideo;
import com.sellatra.commonlib.bean.urban.UrbanBayonetVideoVideo;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.common.FullToolbarView;
import com.sellatra.commonlib.widget.common.RoundLayout;
import com.sellatra.commonlib.widget.dialog.MProgressDialog;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYHardwareDecodeWhiteList;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYMediaRecorder;
import com.ksyun.media.player.KSYTextureView;
import com.ksyun.media.player.recorder.KSYMediaRecorderConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Handles mHandler messages through Handler.Callback and the control bar through OnClickListener,
 * and passes itself to HttpQueryUtils so that HTTP results come back through the overridden
 * httpCallBackListener methods.
 */
public class TFBlueVideoActivity extends BaseActivity implements Handler.Callback, View.OnClickListener  {

    FullToolbarView fullToolbarView;
    /**
     * These root layouts receive the clicks, while the matching ImageViews only show state icons
     * set by setVG.
     */
    RelativeLayout pauseBtnRoot,cloudBtnRoot,voiceBtnRoot,
            rotationRoot,screen_shot_root,screen_cap_root,playBackRoot;
    /**
     * Visible only in full-screen mode. A click on it goes to fullScreen, which returns to the
     * small layout.
     */
    RoundLayout content2;

    private ImageView pauseBtn,screen_cap,screen_shot,rotation,cloudBtn,voiceBtn;
    private String playingTitle = "";
    private int videoHeight = 0;
    /**
     * This default is replaced in initView by a height worked out from the screen width.
     */
    private int videoHeightMini = DensityUtils.dp2px(BaseApplication.Companion.getContext(),200);

    /**
     * Set to true in onBackPressed once the activity is leaving. onPause then detaches the shared
     * texture view instead of pausing it.
     */
    private Boolean toFloatingWindow = false;

    /**
     * Derived from the "choose_decode" preference in startToPlay. While it is true, the record
     * button refuses to record.
     */
    boolean useHwDecoder = false;
    private String chooseDecode;
    private String url;
    /**
     * bufferTime, bufferSize, prepareTimeout and readTimeout are read from SETTINGS in
     * startToPlay. A value of zero or less is not passed to the player.
     */
    private int bufferTime;
    private int bufferSize;
    private int prepareTimeout;
    private int readTimeout;
    private int progress;
    private float startVol;

    /**
     * Midpoint of the two fingers, captured when a second pointer goes down.
     */
    private float centerPointX;
    private float centerPointY;
    /**
     * -1 means there is no previous drag position. It is reset whenever a finger lifts, so the
     * next move measures from its own start point.
     */
    private float lastMoveX = -1f;
    private float lastMoveY = -1f;
    private Boolean cap_stop = false;
    private Boolean isMirror = false;
    private double lastSpan;
    /**
     * Created on the main looper with this activity as its callback. handleMessage acts on
     * DELETE_CAP, and onDestroy clears it.
     */
    private Handler mHandler;
    /**
     * Holds either 0 for the portrait layout or 270 for full screen. fullScreen switches between
     * the two values and passes the current one to the texture view.
     */
    private int degree = 0;
    private File videoFile, imageFile;
    private String videoPath;
    private KSYMediaRecorder mMediaRecorder;
    private Context context;
    /**
     * The "SETTINGS" preferences hold the decoder and buffer choices plus an "isPlaying" flag.
     * startToPlay and resumeToPlay set that flag, and videoPlayEnd clears it.
     */
    private SharedPreferences mSettings;
    private SharedPreferences.Editor editor;
    private boolean isVoice;
    /**
     * Stays true from the first pan-tilt command of a drag until the delayed code-5 call two
     * seconds later. While it is true, drags send nothing and the MSG_VIDEO_CONTROL reply leaves
     * the progress dialog open.
     */
    private boolean isClouding;
    private boolean isCloud;//是否开启云台控制
    private boolean isFull;//是否全屏
    private boolean isRecording;//是否录制
    /**
     * Set to false on ACTION_DOWN and to true by a second pointer or a drag beyond the jitter
     * limit. At ACTION_UP, only a touch that was never marked true reaches dealTouchEvent.
     */
    private Boolean mTouching;
    /**
     * The drag offset since the last accepted position, recomputed on each single-pointer move.
     */
    private float movedDeltaX;
    private float movedDeltaY;
    private float deltaRatio;
    private float totalRatio;

    /**
     * Required for the whole page. Its device id goes into every video and pan-tilt request, and
     * its name is used for the title and for recording file names.
     */
    private UrbanBayonetVideo intentData;

    private RelativeLayout video,screen_cap_content;
    private LinearLayout subContent,content;

    /**
     * Tags this screen with TFBAuthEnum.APTFBlueVideoActivity for the base class's burying-point
     * data.
     */
    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APTFBlueVideoActivity);
    }

    /**
     * Builds the views before anything else: setVG needs the ImageViews from initView, and
     * VideoDialog must be bound before startToPlay shows it. Only after that does it validate the
     * intent and request the stream URL.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the feed is on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The activity itself stays in portrait. Full screen is achieved by resizing the video
        // container and rotating the picture in fullScreen, not by changing orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.video_activity_live_display_portrait);
        VideoDialog.init(activity);

        BaseViewUtils.transparentStatusBar(activity);
        BaseViewUtils.setStatusBarColor(activity, true);

        mHandler = new Handler(getMainLooper(), this);
        context = getApplicationContext();
        mSettings = this.getSharedPreferences("SETTINGS", 0);
        editor = mSettings.edit();
        initView();
        initFile();
        // Runs before any playback. If the shared player is not playing, this also clears isCloud.
        setVG();
        Object object = IntentUtils.getIntentData(activity);
        // Any intent payload that is not an UrbanBayonetVideo, including a null one, leads to the
        // error dialog that finishes the page.
        if (object != null && object instanceof UrbanBayonetVideo) {
            intentData = (UrbanBayonetVideo) object;
            fullToolbarView.getTitle().setText(intentData.getName());
            DialogUtils.showProgressDialog(activity);
            // This is asynchronous. The progress dialog shown above is hidden in
            // httpCallBackListener or httpCallBackListenerError.
            HttpQueryUtils.share().queryVideo.getVideo(intentData.getDevice_id(),this);
        }else {
            finishPage();
        }
    }

    /**
     * Sizes the video container. The full-screen height is the width scaled by 16/9 and capped at
     * the screen height, and the small height is the width scaled by 9/16. For example, a 1080 px
     * wide screen gives 1080/9*16 = 1920 for full screen and 1080/16*9 = 607.5, truncated to 607,
     * for the small mode.
     */
    private void initView() {
        video = findViewById(R.id.live_video);
        subContent = findViewById(R.id.subContent);
        ViewGroup.LayoutParams layoutParams = video.getLayoutParams();
        videoHeight = layoutParams.height;
        float screenWidth = BaseViewUtils.getScreenWidth(activity);
        // Full screen shows the picture rotated by 270 degrees, so the container's height plays
        // the part of a landscape width in a 16:9 ratio.
        videoHeight = (int)(screenWidth/9*16);
        int screenHeight = BaseViewUtils.getScreenHeight(activity);
        if (videoHeight>screenHeight) {
            videoHeight = screenHeight;
        }
        videoHeightMini = (int)(screenWidth/16*9);
        if (videoHeightMini>screenWidth) {
            videoHeightMini = (int)((screenWidth));
        }
        // The page always opens in the small layout. fullScreen swaps between this height and
        // videoHeight.
        layoutParams.height = videoHeightMini;
        video.setLayoutParams(layoutParams);
        content = findViewById(R.id.content);
        content2 = findViewById(R.id.content2);

        // The toolbar id comes from the cn.melrolin.tfblue_home module's R class rather than this
        // module's.
        fullToolbarView = findViewById(cn.melrolin.tfblue_home.R.id.fullToolbarView);
        pauseBtnRoot = findViewById(R.id.pauseBtnRoot);
        cloudBtnRoot = findViewById(R.id.cloudBtnRoot);
        voiceBtnRoot = findViewById(R.id.voiceBtnRoot);
        rotationRoot = findViewById(R.id.rotationRoot);
        screen_shot_root = findViewById(R.id.screen_shot_root);
        screen_cap_root = findViewById(R.id.screen_cap_root);
        playBackRoot = findViewById(R.id.playBackRoot);

        pauseBtn = findViewById(R.id.pauseBtn);
        pauseBtnRoot.setOnClickListener(this);

        screen_cap= findViewById(R.id.screen_cap);
        screen_cap_root.setOnClickListener(this);

        screen_shot = findViewById(R.id.screen_shot);
        screen_shot_root.setOnClickListener(this);

        rotation = findViewById(R.id.rotation);
        rotationRoot.setOnClickListener(this);

        cloudBtn = findViewById(R.id.cloudBtn);
        cloudBtnRoot.setOnClickListener(this);

        voiceBtn = findViewById(R.id.voiceBtn);
        voiceBtnRoot.setOnClickListener(this);
        playBackRoot.setOnClickListener(this);

        content2.setOnClickListener(this);
        screen_cap_content = findViewById(R.id.screen_cap_content);
    }

    /**
     * Redraws every control icon from the current flags and the shared player's playing state.
     * When nothing is playing it also turns pan-tilt mode off, so drags go back to moving the
     * picture.
     */
    private void setVG() {
        KSYTextureView ksyTextureView = FloatingPlayer.getInstance().getKSYTextureView();
        boolean isPlay = ksyTextureView != null && ksyTextureView.isPlaying();
        if (!isPlay) {
            isCloud = false;
        }
        pauseBtn.setBackgroundResource(isPlay ? R.drawable.video_ic_pause : R.drawable.video_ic_start);

        cloudBtn.setBackgroundResource(isCloud ? R.drawable.video_ic_cloud_p : R.drawable.video_ic_cloud);

        voiceBtn.setBackgroundResource(isVoice ? R.drawable.video_ic_voice : R.drawable.video_ic_voice_no);

        rotation.setBackgroundResource(isFull ? R.drawable.video_ic_full_no: R.drawable.video_ic_full);

        screen_cap.setBackgroundResource(isRecording ? R.drawable.video_ic_video_p : R.drawable.video_ic_video);
    }

    /**
     * Creates the shared player, puts its texture view into the video container, wires this
     * activity's listeners, applies buffer and decoder settings, and starts asynchronous
     * preparation. It relies on url having been set by httpCallBackListener.
     */
    private void startToPlay() {
        Log.i("buffer","视频加载开始了");
        VideoDialog.show();
        FloatingPlayer.getInstance().init(context);
        video.addView(FloatingPlayer.getInstance().getKSYTextureView());
        FloatingPlayer.getInstance().getKSYTextureView().setOnTouchListener(mTouchListener);

        FloatingPlayer.getInstance().getKSYTextureView().setOnPreparedListener(mOnPreparedListener);
        FloatingPlayer.getInstance().getKSYTextureView().setOnErrorListener(mOnErrorListener);
        FloatingPlayer.getInstance().getKSYTextureView().setOnInfoListener(mOnInfoListener);
        FloatingPlayer.getInstance().getKSYTextureView().setOnCompletionListener(mOnCompletionListener);

        // Sound is on here. onPrepared then toggles isVoice and calls setvoice, which toggles it
        // again, so playback starts with isVoice true and volume 1.
        isVoice = true;
        FloatingPlayer.getInstance().getKSYTextureView().setVolume(1f, 1f);
        setVG();
        startVol = 1;

        // Fallback values used when a preference is absent: "undefined", 2, 15, 15 and 30.
        chooseDecode = mSettings.getString("choose_decode", "undefined");
        bufferTime = mSettings.getInt("buffertime", 2);
        bufferSize = mSettings.getInt("buffersize", 15);
        prepareTimeout = mSettings.getInt("preparetimeout", 15);
        readTimeout = mSettings.getInt("readtimeout", 30);

        if (bufferTime > 0) {
            FloatingPlayer.getInstance().getKSYTextureView().setBufferTimeMax(bufferTime);
        }
        if (bufferSize > 0) {
            FloatingPlayer.getInstance().getKSYTextureView().setBufferSize(bufferSize);
        }
        // Timeouts are applied only as a pair, and only when both values are positive.
        if (prepareTimeout > 0 && readTimeout > 0) {
            FloatingPlayer.getInstance().getKSYTextureView().setTimeout(prepareTimeout, readTimeout);
        }

        // Only the exact string "useharddecode" selects hardware decoding. The default "undefined"
        // leaves software decoding, which is what recording needs.
        if (chooseDecode.equals("useharddecode")) {
            useHwDecoder = true;
        } else {
            useHwDecoder = false;
        }

        // 硬解白名单状态为 12 且支持 H264/H265 硬解时使用自动解码
        if (useHwDecoder && KSYHardwareDecodeWhiteList.getInstance().getCurrentStatus() == 12 &&
                (KSYHardwareDecodeWhiteList.getInstance().supportHardwareDecodeH264() || KSYHardwareDecodeWhiteList.getInstance().supportHardwareDecodeH265())) {
            FloatingPlayer.getInstance().getKSYTextureView().setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_AUTO);
        }

        try {
            FloatingPlayer.getInstance().getKSYTextureView().setDataSource(url);
            // Preparation is asynchronous. start() is called in mOnPreparedListener and failures
            // arrive in mOnErrorListener. An IOException from setDataSource is only printed.
            FloatingPlayer.getInstance().getKSYTextureView().prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }

        editor.putBoolean("isPlaying", true);
        editor.commit();
    }

    /**
     * Used when the FloatingPlayer singleton already has a texture view. It moves that view back
     * into this layout without setting a new data source, so the URL just fetched is not applied
     * to it.
     */
    private void resumeToPlay() {
        mSettings = this.getSharedPreferences("SETTINGS", 0);
        editor = mSettings.edit();
        // The view has to be free of a previous parent. onPause removes it from this container
        // when the activity leaves for the floating window.
        video.addView(FloatingPlayer.getInstance().getKSYTextureView());
        FloatingPlayer.getInstance().getKSYTextureView().setVisibility(View.VISIBLE);
        FloatingPlayer.getInstance().getKSYTextureView().setComeBackFromShare(true);
        editor.putBoolean("isPlaying", true);
        editor.commit();

        // The touch listener is attached again because onPause cleared it on the way out.
        FloatingPlayer.getInstance().getKSYTextureView().setOnTouchListener(mTouchListener);
    }

    /**
     * Creates DCIM/video and DCIM/image under external storage for recordings and screenshots.
     * mkdir creates only the last path level, so DCIM itself must already exist.
     */
    private void initFile() {
        videoFile = new File(Environment.getExternalStorageDirectory(), "DCIM/video");
        imageFile = new File(Environment.getExternalStorageDirectory(), "DCIM/image");
        if (!videoFile.exists())
            videoFile.mkdir();
        if (!imageFile.exists())
            imageFile.mkdir();
    }

    /**
     * Writes the current frame as a JPEG at quality 100, named by the current millisecond time,
     * into DCIM/image. It then registers the file with MediaStore and broadcasts a media scan so
     * that gallery apps can see it.
     */
    private void saveBitmap() {
        String fileName = System.currentTimeMillis() + ".jpg";
        File save = new File(imageFile, fileName);
        Bitmap bitmap = FloatingPlayer.getInstance().getKSYTextureView().getScreenShot();
        try {
            FileOutputStream out = new FileOutputStream(save);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    save.getAbsolutePath(), fileName, null);
            Uri uri = Uri.fromFile(save);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        MProgressDialog.showToastLongInfo(activity,"截图已保存至DCIM/image");
    }

    /**
     * Starts recording the stream into DCIM/video as "<device name>_<formatted time>.mp4", at
     * 800000 bps video, 3 s between key frames and 64000 bps audio. The recorder is bound to the
     * shared player's media player, so a texture view must exist, which onClick checks before
     * calling this.
     */
    private void saveVideo() {
        cap_stop = false;
        progress = 0;
        KSYMediaRecorderConfig cfg = new KSYMediaRecorderConfig();
        String fileName = intentData.getName()+"_"+TimeUtils.getTime(TimeUtils.getNowTimeString(),"yyyy-MM-dd-HH-mm-ss") + ".mp4";
        // videoPath is kept so that stopping can broadcast a media scan, and DELETE_CAP can delete
        // the file.
        videoPath = videoFile.getAbsolutePath() + "/" + fileName;
        cfg.setVideoBitrate(800000);
        cfg.setKeyFrameIntervalSecond(3);
        cfg.setAudioBitrate(64000);
        mMediaRecorder = new KSYMediaRecorder(cfg, videoPath);
        try {
            mMediaRecorder.init(FloatingPlayer.getInstance().getKSYTextureView().getMediaPlayer());
        } catch (IOException e) {
            e.printStackTrace();
        }
        mMediaRecorder.start();
    }

    /**
     * Deletes the last recording at videoPath, but only if it exists and is a regular file.
     */
    private void deleteVideo() {
        File file = new File(videoPath);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * Destroys the shared player, clears the "isPlaying" preference and the recording flag, and
     * hides the loading dialog. onError stops the recorder before calling this.
     */
    private void videoPlayEnd() {
        if (FloatingPlayer.getInstance().getKSYTextureView() != null) {
            FloatingPlayer.getInstance().destroy();
        }
        editor.putBoolean("isPlaying", false);
        editor.commit();
        isRecording = false;
        VideoDialog.dismiss();
    }

    /**
     * Message codes for mHandler. handleMessage acts only on DELETE_CAP.
     */
    public static final int REMOVE_TIPS = 104;
    public static final int CAP_FINISHED = 105;
    public static final int DELETE_CAP = 106;

    //message接收录屏回调
    @Override
    public boolean handleMessage(Message msg) {
        // Shows the control bar again, deletes the recorded file and hides the capture panel.
        // Every message is reported as handled, whatever its code.
        if (msg.what == DELETE_CAP) {
            content.setVisibility(View.VISIBLE);
            deleteVideo();
            screen_cap_content.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * Distance between the first two pointers, so the event must carry at least two. For example,
     * pointers at (0,0) and (30,40) give sqrt(900+1600) = 50.
     */
    private double getCurrentSpan(MotionEvent event) {
        float x = Math.abs(event.getX(0) - event.getX(1));
        float y = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(x * x + y * y);
    }

    /**
     * getFocusX and getFocusY return the midpoint of the first two pointers on each axis.
     */
    private float getFocusX(MotionEvent event) {
        return (event.getX(0) + event.getX(1)) / 2;
    }

    private float getFocusY(MotionEvent event) {
        return (event.getY(0) + event.getY(1)) / 2;
    }

    /* 视频播放事件监听 */
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        // Fires once asynchronous preparation completes. It sets the scaling mode, starts playback
        // and removes the loading dialog shown in startToPlay.
        public void onPrepared(IMediaPlayer mp) {
            FloatingPlayer.getInstance().getKSYTextureView().setVideoScalingMode(2);
            FloatingPlayer.getInstance().getKSYTextureView().start();
            VideoDialog.dismiss();
            // isVoice is flipped here so that setvoice's own flip restores it. Starting from true,
            // it goes false and then back to true, with the volume set to 1.
            isVoice = !isVoice;
            setvoice();
            setVG();
        }
    };

    /**
     * Reports the failure, stops any running recording, and tears down the shared player through
     * videoPlayEnd. The following setVG then finds no player and clears pan-tilt mode.
     */
    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            Toast.makeText(activity,"播放卡口视频失败，请稍后重试！", Toast.LENGTH_SHORT)
                    .show();
            if (isRecording && mMediaRecorder != null)
                mMediaRecorder.stop();
            videoPlayEnd();
            setVG();
            isRecording = false;
            return false;
        }
    };

    /**
     * Shows the loading dialog while the player buffers and hides it when buffering ends. Every
     * info event also refreshes the icons.
     */
    private IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            switch (what) {
                case KSYMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    VideoDialog.show();
                    break;
                case KSYMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    VideoDialog.dismiss();
                    break;
                default:
                    break;
            }
            setVG();
            return false;
        }
    };

    /**
     * Only refreshes the icons, so the pause button shows the stopped state.
     */
    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        public void onCompletion(IMediaPlayer mp) {
            setVG();
        }
    };

    /**
     * Drives gestures on the video. Two-finger touches record span and focus and are never treated
     * as taps. Single-finger drags either send pan-tilt codes (isCloud) or move the picture. A
     * touch that never moves past the jitter limit counts as a tap.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            KSYTextureView ksyTextureView = FloatingPlayer.getInstance().getKSYTextureView();
            switch (motionEvent.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mTouching = false;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    mTouching = true;
                    // The first two pointers give the starting span and centre.
                    if (motionEvent.getPointerCount() == 2) {
                        lastSpan = getCurrentSpan(motionEvent);
                        centerPointX = getFocusX(motionEvent);
                        centerPointY = getFocusY(motionEvent);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // When one of two fingers lifts, the baseline is reset so the remaining
                    // finger's next move does not jump by the distance between the fingers.
                    if (motionEvent.getPointerCount() == 2) {
                        lastMoveX = -1f;
                        lastMoveY = -1f;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    lastMoveX = -1f;
                    lastMoveY = -1f;
                    if (!mTouching) {
                        dealTouchEvent();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (motionEvent.getPointerCount() == 1) {
                        float moveX = motionEvent.getX();
                        float moveY = motionEvent.getY();
                        // On the first move after a reset the baseline is this event's own
                        // position. The delta is therefore 0 and is absorbed by the jitter check
                        // below.
                        if (lastMoveX == -1 && lastMoveX == -1) {
                            lastMoveX = moveX;
                            lastMoveY = moveY;
                        }
                        movedDeltaX = moveX - lastMoveX;
                        movedDeltaY = moveY - lastMoveY;
                        // Moves of 5 px or less on both axes only advance the baseline. mTouching
                        // is left unchanged, so a finger that shakes by (3, -4) still ends as a
                        // tap.
                        if (Math.abs(movedDeltaX) <=5 && Math.abs(movedDeltaY) <= 5) {
                            lastMoveX = moveX;
                            lastMoveY = moveY;
                            break;
                        }
                        // In pan-tilt mode, a drag must exceed 10 dp on one axis before a command
                        // is sent.
                        if (isCloud) {
                            int pixels = DensityUtils.dp2px(activity,10);
                            if ((Math.abs(movedDeltaX) > pixels || Math.abs(movedDeltaY) > pixels)) {
                                // Sends one command per drag burst. The axis with the larger
                                // movement wins, and a tie goes to the vertical branch. Horizontal
                                // drags send 6 when the delta is positive and 4 otherwise.
                                // Vertical drags send 8 when positive and 2 otherwise. For
                                // example, dx=40 and dy=-15 send 6. Two seconds later code 5 is
                                // sent and the lock is released.
                                if (!isClouding) {
                                    if (Math.abs(movedDeltaX)>Math.abs(movedDeltaY)) {
                                        if (movedDeltaX>0) {
                                            DialogUtils.showProgressDialog(activity);
                                            doVideoControl(6);
                                            handler.postDelayed(()-> {
                                                endVideoControl();
                                                isClouding = false;
                                            }, 2000);
                                        }else{
                                            DialogUtils.showProgressDialog(activity);
                                            doVideoControl(4);
                                            handler.postDelayed(()-> {
                                                endVideoControl();
                                                isClouding = false;
                                            }, 2000);
                                        }
                                    }else{
                                        if (movedDeltaY>0) {
                                            DialogUtils.showProgressDialog(activity);
                                            doVideoControl(8);
                                            handler.postDelayed(()-> {
                                                endVideoControl();
                                                isClouding = false;
                                            }, 2000);
                                        }else{
                                            DialogUtils.showProgressDialog(activity);
                                            doVideoControl(2);
                                            handler.postDelayed(()-> {
                                                endVideoControl();
                                                isClouding = false;
                                            }, 2000);
                                        }
                                    }
                                }
                                // Set immediately after the request goes out, before any reply can
                                // arrive. This keeps the progress dialog open through the
                                // command's reply, and further large moves do nothing until the
                                // delayed release.
                                isClouding = true;
                            }
                        }else{
                            if (null != ksyTextureView) {
                                // Outside pan-tilt mode, the drag offset shifts the displayed
                                // picture.
                                ksyTextureView.moveVideo(movedDeltaX, movedDeltaY);
                            }
                        }
                        // A move past the jitter limit means the lift that follows is not a tap.
                        mTouching = true;
                        lastMoveX = moveX;
                        lastMoveY = moveY;
                    }
                    break;
                default:
                    break;
            }
            // Consuming every event keeps the rest of the gesture, up to the final UP, coming to
            // this listener.
            return true;
        }
    };
    /**
     * Reverses hideStatusBar by clearing FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS when full
     * screen is left.
     */
    private void showStatusBar() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void hideStatusBar() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attr);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Sends the given code for this device. The reply arrives as MSG_VIDEO_CONTROL, and an error
     * clears isClouding.
     */
    private void doVideoControl(int way) {
        HttpQueryUtils.share().queryVideo.doVideoControl(intentData.getDevice_id(),way,this);
    }

    /**
     * Sends code 5 for the same device. The touch listener schedules it two seconds after each
     * directional code.
     */
    private void endVideoControl() {
        HttpQueryUtils.share().queryVideo.doVideoControl(intentData.getDevice_id(),5,this);
    }

    /**
     * In full screen, the back key only returns to the small layout. Otherwise the flag is set
     * after super.onBackPressed(), and onPause, which runs later, sees it and hands the view to
     * the floating window.
     */
    @Override
    public void onBackPressed() {
        if (isFull) {
            fullScreen();
        }else{
            super.onBackPressed();
            toFloatingWindow = true;
        }
    }

    private void dealTouchEvent() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Toggles pause and resume on an existing player, or builds a new one from the stored
            // url when none exists. The icon refresh waits 500 ms so that isPlaying reflects the
            // change.
            case R.id.pauseBtnRoot :
                if (null != FloatingPlayer.getInstance().getKSYTextureView()) {
                    if (FloatingPlayer.getInstance().getKSYTextureView().isPlaying()) {
                        FloatingPlayer.getInstance().getKSYTextureView().pause();
                    } else {
                        FloatingPlayer.getInstance().getKSYTextureView().start();
                    }
                }
                else {
                    startToPlay();
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setVG();
                    }
                },500);
                break;
            case R.id.cloudBtnRoot:
                // Pan-tilt mode can only be switched on while a player exists. setVG clears it
                // again if the player is not playing.
                if (null != FloatingPlayer.getInstance().getKSYTextureView()) {
                    isCloud = !isCloud;
                    setVG();
                }else{
                    MProgressDialog.showToastShortNok(activity,"卡口视频播放失败，无法使用云台");
                }
                break;
            case R.id.playBackRoot:
                // No recording is offered here. The button only shows this notice.
                MProgressDialog.showToastLongInfo(activity,"当前卡口暂无录像");
                break;
            case R.id.screen_shot_root :
                if (null != FloatingPlayer.getInstance().getKSYTextureView()) {
                    saveBitmap();
                }else{
                    MProgressDialog.showToastShortNok(activity,"卡口视频播放失败，无法截图");
                }
                break;
            case R.id.screen_cap_root:
                // Recording is refused while hardware decoding is selected.
                if (useHwDecoder) {
                    Toast.makeText(this, "录制视频请切换至软解", Toast.LENGTH_LONG).show();
                } else {
                    if (null != FloatingPlayer.getInstance().getKSYTextureView()) {
                        // The flag is flipped and the icon redrawn before the recorder starts or
                        // stops. true starts a new file, and false stops the recorder and
                        // publishes the file through a media scan.
                        isRecording = !isRecording;
                        setVG();
                        if (isRecording) {
                            try {
                                saveVideo();
                            } catch (Exception e) {
                                e.printStackTrace();
                                MProgressDialog.showToastShortNok(activity,"录制视频失败");
                            }
                        } else {
                            try {
                                if (mMediaRecorder != null)
                                    mMediaRecorder.stop();
                                MProgressDialog.showToastLongInfo(activity,"视频已保存至DCIM/video");
                                Uri uri = Uri.fromFile(new File(videoPath));
                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                                // The icons are refreshed again after 2 s on mHandler. onDestroy
                                // removes this callback if the page closes first.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setVG();
                                    }
                                }, 2000);
                            } catch (Exception e) {
                                e.printStackTrace();
                                MProgressDialog.showToastShortNok(activity,"录制视频失败");
                            }
                        }
                    } else {
                        MProgressDialog.showToastShortNok(activity,"卡口视频播放失败，无法录制视频");
                    }
                }
                break;
            case R.id.rotationRoot:
                fullScreen();
                break;
            case R.id.voiceBtnRoot :
                setvoice();
                break;
            // content2 is visible only in full screen, so tapping it returns to the small layout.
            case R.id.content2:
                fullScreen();
                break;
        }
    }

    /**
     * Toggles sound by setting both channels to 1 or 0. Without a player it only shows a notice.
     */
    private void setvoice() {
        if (null != FloatingPlayer.getInstance().getKSYTextureView()) {
            isVoice = !isVoice;
            float vol = isVoice?1:0;
            FloatingPlayer.getInstance().getKSYTextureView().setVolume(vol, vol);
            setVG();
        } else{
            MProgressDialog.showToastShortNok(activity,"卡口视频播放失败，无法打开或者关闭声音");
        }
    }

    /**
     * Switches between the small layout and full screen. It always turns pan-tilt mode off first.
     * Without a player, it shows an exit dialog if the page was in full screen (degree above 0),
     * and otherwise a notice.
     */
    private void fullScreen() {
        isCloud = false;
        if (null != FloatingPlayer.getInstance().getKSYTextureView()) {
            ViewGroup.LayoutParams layoutParams = video.getLayoutParams();
            ViewGroup.LayoutParams layoutParams1 = content.getLayoutParams();
            // degree cycles as 0+270 = 270, which enters full screen, and then 270+270 = 540,
            // which is above 270 and resets to 0 for the small layout.
            degree = degree+270;
            if (degree>270) {
                degree = 0;
                layoutParams.height = videoHeightMini;
                isFull = false;
                content.setRotation(degree);
                content.setVisibility(View.VISIBLE);
                fullToolbarView.setVisibility(View.VISIBLE);
                content2.setVisibility(View.GONE);
                showStatusBar();
                subContent.setVisibility(View.VISIBLE);
            }else {
                // Full screen uses the 16:9 height from initView, with the picture rotated 270
                // degrees through setRotateDegree below, and hides the toolbar, controls and
                // status bar.
                layoutParams.height = videoHeight;
                isFull = true;
                content.setRotation(270);
                content.setVisibility(View.GONE);
                fullToolbarView.setVisibility(View.GONE);
                content2.setVisibility(View.VISIBLE);
                hideStatusBar();
                subContent.setVisibility(View.GONE);
            }

            video.setLayoutParams(layoutParams);
            FloatingPlayer.getInstance().getKSYTextureView().setRotateDegree(degree);
        }else{
            if (degree > 0) {
                DialogUtils.showErrorDialog(activity,"卡口视频播放失败"," 点击确认退出",()->{
                    this.finish();
                });
            }else{
                MProgressDialog.showToastShortNok(activity,"卡口视频播放失败，不能全屏");
            }
        }
        setVG();
    }
    /**
     * On return to the page, an existing player is restarted. If the player was destroyed, for
     * example by onError, a new one is built from the stored url.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (null != FloatingPlayer.getInstance().getKSYTextureView()) {
            FloatingPlayer.getInstance().getKSYTextureView().start();
            setVG();
        } else {
            startToPlay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The network listener is registered here and removed in onDestroy.
        NetStateUtil.registerNetState(this, netChangeListener);
    }

    /**
     * When leaving for the floating window, the texture view is detached from this layout and its
     * touch listener removed, so the view keeps playing elsewhere. Any other pause simply pauses
     * playback.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (toFloatingWindow) {
            video.removeView(FloatingPlayer.getInstance().getKSYTextureView());
            if (null != FloatingPlayer.getInstance().getKSYTextureView()) {
                FloatingPlayer.getInstance().getKSYTextureView().setOnTouchListener(null);
                FloatingPlayer.getInstance().getKSYTextureView().setVideoScalingMode(2);
            }
        }else{
                if (null != FloatingPlayer.getInstance().getKSYTextureView()) {
                    FloatingPlayer.getInstance().getKSYTextureView().pause();
                }
        }
    }

    /**
     * Clears pending mHandler work, destroys the shared player, and then stops any recorder that
     * was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetStateUtil.unregisterNetState(this);
        if (mHandler!=null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        videoPlayEnd();
        if (mMediaRecorder != null) {
            mMediaRecorder.stop();
        }
    }

    /**
     * When the network is lost, it hides the loader and stops any recording in progress so the
     * recorder does not keep running without data.
     */
    private NetStateUtil.NetChangeListener netChangeListener = new NetStateUtil.NetChangeListener() {
        @Override
        public void onNetStateChange(int type) {
            // 997: 无网络
            if (type == NetStateUtil.NO_NETWORK) {
                Toast.makeText(activity, "没有监测到网络,请检查网络连接", Toast.LENGTH_SHORT).show();
                VideoDialog.dismiss();
                if (isRecording && mMediaRecorder != null)
                    mMediaRecorder.stop();
                isRecording = false;
                setVG();
            }
        }
    };

    /**
     * A video reply hides the dialog and, if data is present, takes the stream URL and starts or
     * resumes playback. With no data nothing further happens. A pan-tilt reply hides the dialog
     * only once no command is pending.
     */
    @Override
    public void httpCallBackListener(int action, int state, Object data) {
        // 16642: 获取视频地址, 16643: 云台控制
        if (action == PlatformDefine.MSG_VIDEO_VIDEO) {
            RetData retData = (RetData)data;
            hideDialog();
            if (retData!=null&&retData.getData()!=null) {
                UrbanBayonetVideoVideo urbanBayonetVideoVideo = (UrbanBayonetVideoVideo)retData.getData();
                url = urbanBayonetVideoVideo.getUrl();
                if (null==FloatingPlayer.getInstance().getKSYTextureView()) {
                    startToPlay();
                }else{
                    resumeToPlay();
                }
            }
        }else if (action == PlatformDefine.MSG_VIDEO_CONTROL) {
            if (!isClouding) {
                hideDialog();
            }
        }
    }
    /**
     * A failed URL request closes the page through finishPage. A failed pan-tilt command clears
     * isClouding so that the next drag can send again.
     */
    @Override
    public void httpCallBackListenerError(int action, int state, Object data) {
        hideDialog();
        if (action == PlatformDefine.MSG_VIDEO_VIDEO) {
            finishPage();
        }else if (action == PlatformDefine.MSG_VIDEO_CONTROL) {
            isClouding = false;
        }
    }

    /**
     * Shows a data error dialog and finishes the activity when it is confirmed.
     */
    private void finishPage() {
        DialogUtils.showErrorDialog(activity,"数据错误","数据错误, 即将退出本页面",()->this.finish());
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public boolean slideBack() {
        return false;
    }
}
