/*
 * Runs one video inspection session over RTMP while the camera view also packs the stream into a
 * local FLV file. On create the activity reads intent extras, builds the camera view, sender and
 * packer, and starts location. isCheckStart resolves instance_id and department_id from the local
 * user record, the intent or a server chooser dialog, and checkStart then requests a chatId.
 * playLive connects the sender to the base URL plus chatId 500 ms later, and the first onConnected
 * fetches the check items into the grid. Each item tap opens a time segment in entityList relative
 * to videoStartTime, and btnNext closes it. The record button ends the session: if the link
 * dropped, it offers to upload the FLV, and otherwise it deletes the file.
 */
package cn.melrolin.tfblue.common.chat.rtc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.common.CheckItemAdpter;
import cn.melrolin.tfblue.common.chat.rtc.bean.CheckFlow;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.TimeUtil;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.choose.BaseShowChooseDialog;
import cn.melrolin.tfblue.util.dialog.choose.showInstanceChooseDialog;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.LocationDataLite;
import com.sellatra.commonlib.bean.old.partInstance.Instance;
import com.sellatra.commonlib.bean.smartBlue.RecordTime;
import com.sellatra.commonlib.bean.user.UserInfoInstance;
import com.sellatra.commonlib.bean.videoPolling.CheckItem;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.map.LocationUtil;
import com.sellatra.commonlib.util.net_monitor.NetStateReceiver;
import com.sellatra.commonlib.util.net_monitor.NetUtils;
import com.sellatra.commonlib.util.speaker.Speaker;
import com.sellatra.commonlib.widget.sopcast_sdk.camera.CameraListener;
import com.sellatra.commonlib.widget.sopcast_sdk.configuration.CameraConfiguration;
import com.sellatra.commonlib.widget.sopcast_sdk.configuration.VideoConfiguration;
import com.sellatra.commonlib.widget.sopcast_sdk.entity.Watermark;
import com.sellatra.commonlib.widget.sopcast_sdk.stream.sender.rtmp.RtmpSender;
import com.sellatra.commonlib.widget.sopcast_sdk.ui.CameraLivingView;
import com.sellatra.commonlib.widget.sopcast_sdk.ui.MultiToggleImageButton;
import com.sellatra.commonlib.widget.sopcast_sdk.utils.FileUtil;
import com.sellatra.commonlib.widget.sopcast_sdk.utils.RtmpFlvPacker;
import com.sellatra.commonlib.widget.sopcast_sdk.utils.SopCastLog;
import com.sellatra.commonlib.widget.sopcast_sdk.video.effect.GrayEffect;
import com.sellatra.commonlib.widget.sopcast_sdk.video.effect.NullEffect;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

public class ChatVideoActivity extends BaseActivity {

  /**
   * Tag for the SopCastLog bitrate messages written by onNetGood and onNetBad.
   */
  private static final String TAG = "ChatVideoActivity";
  /** 电话 */
  private String phoneText = "";
  /** 姓名 */
  private String nameText = "";

  /** 当前巡检项 */
  private CheckItem theCheckItem;
  /** 推流地址 */
  private String urlText = getTextUrl();

  /**
   * Used in onCreate to stop any ongoing speech and in speakerFirstRun to read out the flow text;
   * all other announcements go through Speaker.share().
   */
  private Speaker speaker;

  /** 拍摄推流 */
  private CameraLivingView mLFLiveView;
  private GestureDetector mGestureDetector;
  private ImageButton mRecordBtn;
  private Button btnNext;
  private ProgressBar mProgressConnecting;
  private MultiToggleImageButton mMicBtn;
  private MultiToggleImageButton mFlashBtn;
  private MultiToggleImageButton mFaceBtn;
  private MultiToggleImageButton mBeautyBtn;
  private MultiToggleImageButton mFocusBtn;
  /**
   * Video bitrate in kb/s as last accepted by setVideoBps. onConnected resets it to maxBps, and
   * the net callbacks then keep it within [minBps, maxBps].
   */
  private int mCurrentBps;
  TextView name, phone;
  private CheckItemAdpter itemAdpter;
  /**
   * Backing list of itemAdpter. It is only changed in place (clear/addAll), so the adapter keeps
   * seeing the same list object.
   */
  private List<CheckItem> checkItemList = new ArrayList<>();

  private NullEffect mNullEffect;
  private GrayEffect mGrayEffect;
  private FrameLayout RootView;
  private FrameLayout subRoot;
  private TextView note1;
  private TextView note;
  /**
   * Picks which effect the beauty button applies next: true means GrayEffect is active.
   */
  private boolean isGray;
  /**
   * Flipped on every mic button state change, whatever the reported state, and passed to mute().
   */
  private boolean isMute;
  private GridView gridView;
  private LinearLayout noteRoot;
  /**
   * Set true when playLive issues connect, and false on publish failure, on the stop dialog and in
   * endCall.
   */
  private boolean isRecording;
  private VideoConfiguration mVideoConfiguration;
  /**
   * Created in initLiveView and given chatId as its file name once the start request succeeds. The
   * local recording is later addressed as chatId + ".flv".
   */
  private RtmpFlvPacker packer;
  /** 本次视频对应chat_id */
  private String chatId = "";
  private RtmpSender mRtmpSender;
  /** 定位信息 */
  private LocationDataLite locationData;
  private String apiUrlText = "";

  /**
   * -1 means not yet known. The value comes from the intent, the local user instance or the
   * chooser dialog, and is sent as a string to rtcCheckStart.
   */
  private int instance_id = -1;
  private int department_id = -1;
  /** 是否需要上传视频 */
  private boolean isUploadFlv =false;

  /**
   * Reset on every onConnected. Segment offsets are (now − videoStartTime) / 1000 truncated to
   * int, so an elapsed 75 500 gives 75.
   */
  private Long videoStartTime = 0L;
  /** 统计视频中每一项录制时间 */
  private ArrayList<RecordTime> entityList = new ArrayList<>();

  /**
   * Tags this screen for the tracking data the base activity collects.
   */
  @Override public IBuryingPointData iBuryingPointData() {
    return new IBuryingPointData(TFBAuthEnum.APChatVideoActivity);
  }

  /**
   * Order matters: getIntentData must run before initViews, which writes nameText and phoneText
   * into the text views. initLiveView creates packer before isCheckStart can reach the callback
   * that sets its file name.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.chat_activity_video_detail);
    // Lets the session show over the lock screen, wake the display and keep it on while streaming.
    this.getWindow()
        .addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    //媒体音量调整到最大
    AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    // Media volume is forced to its maximum so the spoken prompts are audible on site.
    int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    am.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);

    getIntentData();

    speaker = new Speaker();
    speaker.speakerStop();

    initEffects();

    initViews();

    initListeners();

    initLiveView();

    BaseViewUtils.transparentStatusBar(activity);

    // The adapter wraps checkItemList, which stays empty until updateCheckFlow fills it.
    itemAdpter = new CheckItemAdpter(activity, checkItemList);
    gridView.setAdapter(itemAdpter);
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckItem checkItem = checkItemList.get(position);
        boolean checked = checkItem.isChecked();
        // A second tap on an already checked item appends a new segment to its existing
        // RecordTime, matching on the first entry with the same id. A first tap creates a
        // RecordTime holding a single segment. Every new segment has end 0 until btnNext sets it.
        if (checked) {
          //已检查过的项目，追加一段录制时间
          for (RecordTime time : entityList) {
            if (time.getId() == checkItem.getId()) {
              RecordTime.Record record = new RecordTime.Record(
                  (int) ((TimeUtil.INSTANCE.getCurrentTime() - videoStartTime) / 1000), 0);
              time.getRecord().add(record);
              break;
            }
          }
        } else {
          ArrayList<RecordTime.Record> records = new ArrayList<>();
          RecordTime.Record record =
              new RecordTime.Record((int) ((TimeUtil.INSTANCE.getCurrentTime() - videoStartTime) / 1000), 0);
          records.add(record);

          RecordTime item = new RecordTime(checkItem.getId(), checkItem.getTitle(), records, new ArrayList<>());
          entityList.add(item);
        }

        // theCheckItem is what btnNext later uses to find the segment to close.
        checkItem.setChecked(true);
        theCheckItem = checkItem;
        gridView.setVisibility(View.INVISIBLE);

        itemAdpter.notifyDataSetChanged();

        Speaker.share().speakerStop();
        String desc = checkItem.getDesc();
        String title = checkItem.getTitle();
        // Reads the item title, then its notes, after cutting off any speech in progress.
        Speaker.share().speak(title+"，需要注意如下事项："+desc);

        // Switches from the grid to the note panel and shows the next button.
        dealGV(false);
        note.setText(title);
        note1.setText(desc);

        setWater(title);

        // Shows the overlay and restarts its 5 s auto-hide.
        postCancel();
      }
    });
    itemAdpter.notifyDataSetChanged();

    //获取定位信息
    initLocation();

    // Reminds the user when earlier FLV files are still on the device, for example files left by
    // choosing upload later.
    if (FileUtil.hasPermission() && FileUtil.getFileNameList().size() != 0) {
      ToastUtils.showOnceShort("您有巡检视频未上传，请到已巡检中进行上传！");
    }
    //查询当前用户的可执行巡检的工地列表
    isCheckStart();
  }

  /**
   * 测试环境使用测试推流服务器
   *
   * @return 获得推流地址
   */
  private String getTextUrl() {
    // Runs during field initialisation, before onCreate. A host ticket containing either test
    // hostname selects the first base URL, and anything else selects the second. Only the first
    // ends in "/", which is why playLive appends one when it is missing.
    if (SysUtil.contains(KayoUtils.getHostTicket(), "env.host.example") || SysUtil.contains(
        KayoUtils.getHostTicket(), "test.host.example")) {
      return "rtmp://203.0.113.10:8298/live/";
    }
    return "rtmp://video.host.example:8315/live";
  }

  /**
   * A local user instance takes priority and overwrites any ids from the intent. Without one, ids
   * from the intent start directly, and otherwise the server is asked for the sites this user may
   * inspect.
   */
  private void isCheckStart() {
    UserInfoInstance entity = taskDB.userInfoInstanceTable.getUserInstance();
    if (entity != null) {
      instance_id = entity.getInstance_id();
      department_id = entity.getDepartment_id();
      checkStart();
    }else{
      // If either id is still -1, the chooser flow runs. Only when both came from the intent is
      // the query skipped.
      if(-1 == instance_id || -1==department_id){
        DialogUtils.showProgressDialog(activity,"正在获取可执行巡检工地列表");
        HttpQueryUtils.share().queryRTC.rtcCheckGetUserInstances(SharedUtils.getUserId(), 1,
            new HttpUtil.setOnHttpCallBackListener() {
              @Override public void onHttpCallBackListener(int requestCode, final int ret, Object obj) {
                // Only request code 120 is handled here; any other code is ignored.
                if (requestCode == 120) {
                  final RetData retData = (RetData) obj;
                  // Dialogs and speech are touched here, so the work is posted to the UI thread.
                  runOnUiThread(new Runnable() {
                    @Override public void run() {
                      if (ret == 0) {
                        // A non-empty list opens the chooser. An empty list shows an error whose
                        // OK button finishes the activity.
                        if (!SysUtil.isListEmpty((List) retData.data)) {
                          Speaker.share().speak("请选择您要巡检的工地");
                          new showInstanceChooseDialog((List<Instance>) retData.data).show(activity,"请选择您要巡检的工地",
                              new BaseShowChooseDialog.OnDialogChoose<Instance>() {
                                @Override public void onChoose(Instance result) {
                                  // The chooser result supplies both ids, and checkStart then
                                  // continues the normal start path.
                                  instance_id = result.getChecked_instance_id();
                                  department_id = result.getChecked_department_id();
                                  checkStart();
                                }

                                // Without a site the session cannot start, so cancelling closes
                                // the screen.
                                @Override public void onCancel() {
                                  finish();
                                  ToastUtils.showLong("你没有选择可执行视频巡检的工地");
                                }
                              });
                        }else{
                          DialogUtils.showErrorDialog(activity,"错误提示", "你没有可执行视频巡检的工地",new DialogUtils.DialogOKListener() {
                            @Override public void positive() {
                              finish();
                            }
                          });
                        }
                      }else{
                        // Fallback text used when retData or its message is null.
                        String msg = "出现错误";
                        if(retData!=null && retData.getMsg()!=null){
                          msg = retData.getMsg();
                        }
                        DialogUtils.showErrorDialog(activity,"错误提示", msg,new DialogUtils.DialogOKListener() {
                          @Override public void positive() {
                            finish();
                          }
                        });
                      }
                      // Runs after every branch, so the progress dialog is hidden whatever the
                      // result.
                      DialogUtils.hideProgressDialog(activity);
                    }
                  });
                }
              }
            });
      }else{
        checkStart();
      }
    }
  }

  /**
   * Sends the site ids, the protocol flag 1 and the location to the server. On request code 117
   * with ret 0, the returned data is used as chatId. Any failure shows an error that finishes the
   * activity.
   */
  private void checkStart() {
    Speaker.share().speakerStop();
    Speaker.share().speak("正在与视频巡检服务器建立连接");
    DialogUtils.showProgressDialog(activity,"正在与视频巡检服务器建立连接");
    // -1 and a null address are sent when no location fix has arrived yet, because initLocation
    // delivers its fix asynchronously.
    double loc1 = -1;
    double loc2 = -1;
    String address = null;
    if (locationData != null) {
      loc1 = locationData.getLat();
      loc2 = locationData.getLng();
      address = locationData.getAddress();
    }
    String format = "";
    HttpQueryUtils.share().queryRTC.rtcCheckStart("", "" + instance_id, "" + department_id, 1, loc1,loc2,address, format,
        new HttpUtil.setOnHttpCallBackListener() {
      @Override
      public void onHttpCallBackListener(int requestCode, final int ret, final Object obj) {
        if (requestCode == 117) {
          final RetData retData = (RetData) obj;
          runOnUiThread(new Runnable() {
            @Override public void run() {
              if (ret == 0) {
                chatId = (String) retData.data;
                // Must happen before playLive starts the stream, so the local file is named after
                // chatId. upLoadFlv and the stop dialog both rely on chatId + ".flv".
                packer.setFileName(chatId);
                DLog.e("\uD83C\uDF36\uD83C\uDF36chatId  ", ""+chatId);
                /** 延时建立连接并推流 */
                BaseApplication.getHandler().postDelayed(new Runnable() {
                  @Override public void run() {
                    playLive();
                  }
                }, 500);

              }else{
                String msg = "连接服务器失败, 请稍后重试";
                if(retData!=null && retData.getMsg()!=null){
                  msg = retData.getMsg();
                }
                DialogUtils.showErrorDialog(activity,"错误提示", msg,new DialogUtils.DialogOKListener() {
                  @Override public void positive() {
                    finish();
                  }
                });
              }
              DialogUtils.hideProgressDialog(activity);
            }
          });
        }
      }
    });
  }

  //*******************************//
  //**********                 ******//
  //**********  推流           *******//
  //**********                 *******//
  //******************************//

  private boolean connectAgain = false;
  /**
   * Receives connection and bandwidth events from mRtmpSender and drives the camera view, the
   * bitrate and the upload flag.
   */
  private RtmpSender.OnSenderListener mSenderListener = new RtmpSender.OnSenderListener() {
    @Override public void onConnecting() {
    }

    // Starts the camera stream only once connected and resets bitrate and videoStartTime. While
    // connectAgain is false, the check items are fetched; otherwise the reconnection is announced
    // and the overlay is shown again.
    @Override public void onConnected() {
      mProgressConnecting.setVisibility(View.GONE);
      mLFLiveView.start();
      mCurrentBps = mVideoConfiguration.maxBps;
      DLog.e("\uD83C\uDF36", "视频服务器连接 onConnected");
      videoStartTime = TimeUtil.INSTANCE.getCurrentTime();
      if(connectAgain==false){
        getCheckItem();
      }else{
        Speaker.share().speakerStop();
        Speaker.share().speak("视频服务器重新连接成功, 您可以继续进行巡检!");
        DialogUtils.hideProgressDialog(activity);

        postCancel();
      }

    }

    // Marks the session as needing a manual upload, so ending it offers to send the local FLV
    // instead of deleting it.
    @Override public void onDisConnected() {
      mProgressConnecting.setVisibility(View.GONE);
      DLog.e("\uD83C\uDF36", "视频服务器连接断开 onDisConnected");
      Speaker.share().speakerStop();
      Speaker.share().speak("网络断开，请完成巡检后上传巡检视频");
      isUploadFlv = true;
    }

    // A failed publish also leaves the server without the video, so the local file is kept for
    // upload.
    @Override public void onPublishFail() {
      mProgressConnecting.setVisibility(View.GONE);
      isRecording = false;
      DLog.e("\uD83C\uDF36", "推流失败");
      isUploadFlv = true;
    }

    // Raises the bitrate by 50 only if the result stays within maxBps, and mCurrentBps changes
    // only when setVideoBps accepts it. With max 1024 and current 1000, the step to 1050 is
    // refused and the rate stays at 1000.
    @Override public void onNetGood() {
      if (mCurrentBps + 50 <= mVideoConfiguration.maxBps) {
        SopCastLog.d(TAG, "BPS_CHANGE good up 50");
        int bps = mCurrentBps + 50;
        if (mLFLiveView != null && mLFLiveView.setVideoBps(bps)) {
          mCurrentBps = bps;
        }
      } else {
        SopCastLog.d(TAG, "BPS_CHANGE good good good");
      }
      SopCastLog.d(TAG, "Current Bps: " + mCurrentBps);
    }

    // Lowers the bitrate by 100 only if the result stays at or above minBps. With min 102, a
    // current 202 becomes 102, while a current 200 stays unchanged because 100 < 102.
    @Override public void onNetBad() {
      if (mCurrentBps - 100 >= mVideoConfiguration.minBps) {
        SopCastLog.d(TAG, "BPS_CHANGE bad down 100");
        int bps = mCurrentBps - 100;
        if (mLFLiveView != null && mLFLiveView.setVideoBps(bps)) {
          mCurrentBps = bps;
        }
      } else {
        SopCastLog.d(TAG, "BPS_CHANGE bad down 100");
      }
      SopCastLog.d(TAG, "Current Bps: " + mCurrentBps);
    }
  };

  private Runnable disRunnable;
  private Runnable disRunnable2;

  /**
   * urlText is updated in place, so repeated calls never add a second slash. A base ending in
   * "live" becomes "live/", and chatId is then appended as the stream name.
   */
  private void playLive() {
    if(urlText.endsWith("/")==false){
      urlText = urlText+"/";
    }
    String addres = urlText + chatId;
    DLog.e("socket-io", addres);
    mRtmpSender.setAddress(addres);
    mProgressConnecting.setVisibility(View.VISIBLE);
    mRtmpSender.connect();
    isRecording = true;
  }

  /**
   * Detects horizontal flings on the camera view and shows a toast for the direction.
   */
  public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
      // A fling counts only if it moves more than 100 px and |velocityX| exceeds 200. For example,
      // x going from 400 to 250 at velocity −600 gives "Fling Left".
      if (event1.getX() - event2.getX() > 100 && Math.abs(velocityX) > 200) {
        Toast.makeText(ChatVideoActivity.this, "Fling Left", Toast.LENGTH_SHORT).show();
      } else if (event2.getX() - event1.getX() > 100 && Math.abs(velocityX) > 200) {
        Toast.makeText(ChatVideoActivity.this, "Fling Right", Toast.LENGTH_SHORT).show();
      }
      return super.onFling(event1, event2, velocityX, velocityY);
    }
  }

  /**
   * Ids default to -1 when absent. Name and phone replace the empty defaults only when they are
   * non-empty.
   */
  private void getIntentData() {
    Intent intent = getIntent();
    if (intent != null) {
      String name = intent.getStringExtra("name");
      String phone = intent.getStringExtra("phone");
      instance_id = intent.getIntExtra("instance_id",-1);
      department_id = intent.getIntExtra("department_id",-1);
      if (!SysUtil.isStrEmpty(name)) {
        nameText = name;
      }
      if (!SysUtil.isStrEmpty(phone)) {
        phoneText = phone;
      }
    }
  }

  /**
   * Both effects are created once and swapped by the beauty button.
   */
  private void initEffects() {
    mGrayEffect = new GrayEffect(this);
    mNullEffect = new NullEffect(this);
  }

  /**
   * The overlay subRoot starts hidden. Any tap on the root view shows it again through postCancel.
   */
  private void initViews() {
    mLFLiveView = (CameraLivingView) findViewById(R.id.liveView);
    mMicBtn = (MultiToggleImageButton) findViewById(R.id.record_mic_button);
    mFlashBtn = (MultiToggleImageButton) findViewById(R.id.camera_flash_button);
    mFaceBtn = (MultiToggleImageButton) findViewById(R.id.camera_switch_button);
    mBeautyBtn = (MultiToggleImageButton) findViewById(R.id.camera_render_button);
    mFocusBtn = (MultiToggleImageButton) findViewById(R.id.camera_focus_button);
    mRecordBtn = (ImageButton) findViewById(R.id.btnRecord);
    btnNext = (Button) findViewById(R.id.btnNext);
    mProgressConnecting = (ProgressBar) findViewById(R.id.progressConnecting);
    name = (TextView) findViewById(R.id.name);
    phone = (TextView) findViewById(R.id.phone);
    gridView = (GridView) findViewById(R.id.recycler);
    subRoot = (FrameLayout) findViewById(R.id.subRoot);
    subRoot.setVisibility(View.INVISIBLE);
    note1 = (TextView) findViewById(R.id.note1);
    note = (TextView) findViewById(R.id.note);
    noteRoot = (LinearLayout) findViewById(R.id.noteRoot);
    RootView = (FrameLayout) findViewById(R.id.RootView);
    name.setText(nameText);
    phone.setText(phoneText);

    RootView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        //重新计算子布局消失时间
        postCancel();
      }
    });
  }

  /**
   * Each toggle button forwards its change straight to the camera view. Mic and beauty keep their
   * own boolean state instead of reading the button's state value.
   */
  private void initListeners() {
    mMicBtn.setOnStateChangeListener(new MultiToggleImageButton.OnStateChangeListener() {
      @Override
      public void stateChanged(View button, int state) {
        isMute = !isMute;
        mLFLiveView.mute(isMute);
      }
    });

    mFlashBtn.setOnStateChangeListener(new MultiToggleImageButton.OnStateChangeListener() {
      @Override
      public void stateChanged(View button, int state) {
        mLFLiveView.switchTorch();
      }
    });

    mFaceBtn.setOnStateChangeListener(new MultiToggleImageButton.OnStateChangeListener() {
      @Override
      public void stateChanged(View button, int state) {
        mLFLiveView.switchCamera();
      }
    });

    mBeautyBtn.setOnStateChangeListener(new MultiToggleImageButton.OnStateChangeListener() {
      @Override
      public void stateChanged(View button, int state) {
        if (isGray) {
          mLFLiveView.setEffect(mNullEffect);
          isGray = false;
        } else {
          mLFLiveView.setEffect(mGrayEffect);
          isGray = true;
        }
      }
    });

    mFocusBtn.setOnStateChangeListener(new MultiToggleImageButton.OnStateChangeListener() {
      @Override
      public void stateChanged(View button, int state) {
        mLFLiveView.switchFocusMode();
      }
    });

    // Starts the stop flow and speaks a different prompt depending on whether every check item has
    // been visited.
    mRecordBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (checkItemList != null) {
          Speaker.share().speakerStop();
          Speaker.share().speak("您现在正在终止巡检");

          boolean ok = true;
          int count = 0;
          String msg = "";
          for (CheckItem checkItem : checkItemList) {
            if (!checkItem.isChecked()) {
              ok = false;
              // The full stop is used only when count reaches size − 1, which happens only if
              // every item is unchecked. With 3 items of which 2 are unchecked, both titles end in
              // "、".
              msg += checkItem.getTitle() + (count >= (checkItemList.size() - 1) ? "。" : "、");
              count++;
            }
          }
          // Copied into a final local so the dialog listener can read it.
          final boolean finalOk = ok;

          String tip;
          if (ok) {
            tip = "所有项目已经巡检完成";
          } else {
            tip = "您本次巡检的项目还未检查完，现在退出会导致此次巡检不合格，确认现在退出本次巡检？";
          }
          Speaker.share().speakerStop();
          Speaker.share().speak(tip);

          DialogUtils.showDialog(activity, true,
              "终止巡检提示", tip,
              "终止", "取消",
              new DialogUtils.DialogOKCancelListener() {
                // Stops and releases the camera first. Then either the upload prompt is shown (the
                // link dropped) or the local FLV is deleted and the screen closes. Incomplete
                // sessions are additionally reported through finishCall, whose reply reaches
                // httpCallBackListener.
                @Override public void positive() {
                  mProgressConnecting.setVisibility(View.GONE);
                  mLFLiveView.stop();
                  mLFLiveView.release();
                  isRecording = false;

                  if(entityList.size()!=0){
                    DialogUtils.showProgressDialog(activity);
                  }
                  if (isUploadFlv==true) {
                    //提示是否立即上传视频
                    isUpdateNow();
                    Speaker.share().speakerStop();
                    Speaker.share().speak("需要上传本次巡检视频");
                  } else {
                    Speaker.share().speakerStop();
                    Speaker.share().speak("巡检到此结束，谢谢您的配合，祝您工作愉快，再见");
                    // With an unbroken stream, the server already has the video, so the local copy
                    // named after chatId is removed.
                    FileUtil.deleteFile(chatId+".flv");
                    finish();
                  }

                  //项目未检查完，上报本次巡检未完成
                  if (!finalOk) {
                    finishCall();
                  }
                }

                @Override public void negative() {
                  Speaker.share().speakerStop();
                }
              });
        }
      }
    });

    // Closes the segment of the item tapped last, speaks a prompt and brings back the grid so the
    // next item can be chosen.
    btnNext.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        /** 检测项目检测结束 */
        for (RecordTime recordTime : entityList) {
          //找到当前检测项目，结束其最后一段录制时间
          if (recordTime.getId() == theCheckItem.getId()) {
            List<RecordTime.Record> recList = recordTime.getRecord();
            // The last segment is the one opened by the most recent tap. A tap at 75 s followed by
            // next at 130 s gives Record(75, 130).
            RecordTime.Record rec = recList.get(recList.size()-1);
            rec.setEnd((int) ((TimeUtil.INSTANCE.getCurrentTime() - videoStartTime) / 1000));

            break;

          }
        }


        Speaker.share().speakerStop();
        Speaker.share().speak("请选择检查项");
        dealGV(true);
        setWater();

        postCancel();
      }
    });
  }

  /**
   * Uploading starts only if the network is available. Choosing later just closes the screen and
   * keeps the file, which the reminder in onCreate will mention next time.
   */
  private void isUpdateNow() {
    DialogUtils.showDialog(activity, true, "是否立刻上传视频", "巡检过程中网络连接断开，需上传本次巡检视频",
        "立刻上传", "稍后上传", new DialogUtils.DialogOKCancelListener() {
      @Override public void positive() {
        boolean networkAvailable = NetStateReceiver.isNetworkAvailable();
        if(networkAvailable){
          upLoadFlv(chatId+".flv");
        }else{
          ToastUtils.showOnceLong(activity,"当前没有网络，请网络恢复后重试");
        }
      }

      @Override public void negative() {
        finish();
      }
    });
  }

  /**
   * Sends chatId and the FLV from external storage as one multipart request. onFinished runs after
   * success, error and cancel alike, so the dialog is hidden whatever the outcome; the local file
   * is deleted only after a successful upload.
   */
  private void upLoadFlv(final String saveFile) {

    DialogUtils.showProgressDialog(activity,"上传中...");

    String url = KayoUtils.getHostTFBlue() + "/city/file/saveTFblue";
    // The upload reads from TFBlue/video under external storage. saveFile is chatId + ".flv" as
    // passed by isUpdateNow.
    String flaFilePath = Environment.getExternalStorageDirectory().toString() + "/TFBlue/video/" + saveFile;
    List<KeyValue> params = new ArrayList<>();
    params.add(new KeyValue("id", chatId));
    params.add(new KeyValue("video", new File(flaFilePath)));
    MultipartBody multipartBody = new MultipartBody(params, "UTF-8");
    RequestParams requestParamsm = new RequestParams(url);
    requestParamsm.setRequestBody(multipartBody);
    x.http().post(requestParamsm, new Callback.CacheCallback<String>() {
      // Set by onSuccess and read in onFinished, so deletion happens only after a successful
      // upload.
      private boolean uploaded;

      @Override
      public void onSuccess(String result) {
        Log.e("******onSuccess*****", result);
        uploaded = true;
      }

      @Override public void onError(Throwable ex, boolean isOnCallback) {
        ToastUtils.showOnceLong(activity, "视频上传失败，请到已巡检中重新上传");
      }

      @Override public void onCancelled(Callback.CancelledException cex) {

      }

      @Override
      public void onFinished() {
        //删除本地巡检视频
        if (uploaded) {
          FileUtil.deleteFile(saveFile);
        }

        DialogUtils.hideProgressDialog(activity);
        // With a chatId the session is complete and the screen closes. Without one, the start flow
        // runs again.
        if (!TextUtils.isEmpty(chatId)) {
          finish();
        } else {
          //无论上传成功或者失败，都会加载数据
            isCheckStart();
        }
      }

      @Override public boolean onCache(String result) {
        return false;
      }
    });
  }

  /**
   * Reports the session as unfinished. This activity is the listener, so the reply lands in
   * httpCallBackListener, which only hides the dialog for this request.
   */
  private void finishCall() {
    HttpQueryUtils.share().queryRTC.rtcCheckUnfinished(chatId, this);
  }

  /**
   * true shows the grid and hides the note and next button; false does the reverse.
   */
  private void dealGV(boolean isNext) {
    noteRoot.setVisibility(isNext ? View.INVISIBLE : View.VISIBLE);
    gridView.setVisibility(isNext ? View.VISIBLE : View.INVISIBLE);
    btnNext.setVisibility(isNext? View.GONE:View.VISIBLE);
  }

  /**
   * Sets up a back-facing portrait camera at 360×640, 102–1024 kb/s and a watermark chosen by
   * isTFBlue. The packer and sender are given the same 44100 Hz, 16-bit audio and 360×640 video,
   * so the local file matches the stream.
   */
  private void initLiveView() {
    SopCastLog.isOpen(true);
    mLFLiveView.init();
    CameraConfiguration.Builder cameraBuilder = new CameraConfiguration.Builder();
    cameraBuilder.setOrientation(CameraConfiguration.Orientation.PORTRAIT)
        .setFacing(CameraConfiguration.Facing.BACK);
    CameraConfiguration cameraConfiguration = cameraBuilder.build();
    mLFLiveView.setCameraConfiguration(cameraConfiguration);

    VideoConfiguration.Builder videoBuilder = new VideoConfiguration.Builder();
    videoBuilder.setSize(360, 640);
    videoBuilder.setBps(102, 1024);// kb/s
    mVideoConfiguration = videoBuilder.build();
    mLFLiveView.setVideoConfiguration(mVideoConfiguration);

    Bitmap watemark = BitmapFactory.decodeResource(getResources(),
        KayoUtils.isTFBlue()?R.mipmap.watermark:R.drawable.ic_main_logo2);
    Watermark watermark = new Watermark(watemark, 78, 32, 4, 8, 8);
    mLFLiveView.setWatermark(watermark);

    mLFLiveView.setCameraOpenListener(new CameraListener() {
      @Override public void onOpenSuccess() {

      }

      @Override public void onOpenFail(int error) {
        Toast.makeText(ChatVideoActivity.this, "接听失败: 打开相机失败", Toast.LENGTH_LONG).show();
      }

      @Override public void onCameraChange() {

      }
    });
    mGestureDetector = new GestureDetector(this, new GestureListener());
    // Returns false so touches still reach the camera view after the gesture detector has seen
    // them.
    mLFLiveView.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        return false;
      }
    });

    packer = new RtmpFlvPacker();
    packer.initAudioParams(44100, 16, false);
    packer.initVideoParams(360, 640, 15);
    mLFLiveView.setPacker(packer);

    //推流
    mRtmpSender = new RtmpSender();
    mRtmpSender.setVideoParams(360, 640);
    mRtmpSender.setAudioParams(44100, 16, false);
    mRtmpSender.setSenderListener(mSenderListener);

    mLFLiveView.setSender(mRtmpSender);
    mLFLiveView.setLivingStartListener(new CameraLivingView.LivingStartListener() {
      @Override
      public void startSuccess() {
      }

      @Override
      public void startError(int error) {
        Toast.makeText(ChatVideoActivity.this, "接听失败", Toast.LENGTH_SHORT).show();
        DLog.e("\uD83C\uDF36", "推流失败startError");
        mLFLiveView.stop();
        finish();
      }
    });
  }

  /**
   * The camera is paused while the activity is not visible, and onStart resumes it.
   */
  @Override protected void onStop() {
    super.onStop();
    mLFLiveView.pause();
  }

  @Override protected void onStart() {
    super.onStart();
    mLFLiveView.resume();
  }

  /**
   * Removes any pending speakerFirstRun so it cannot touch the list or views after destruction.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    mLFLiveView.stop();
    mLFLiveView.release();

    if (speakerFirstRun != null) {
      handler.removeCallbacks(speakerFirstRun);
    }
  }

  @Override public void handleMsg(Message msg) {

  }

  @Override
  public boolean slideBack() {
    return false;
  }

  /**
   * Shared callback for getCheckItem (code 8192) and finishCall. The dialog is hidden for any
   * code, but only a non-null 8192 payload updates the list.
   */
  @Override
  public void httpCallBackListener(int requestCode, int ret, Object obj) {
    hideDialog();
    RetData retData = (RetData) obj;
    if (requestCode == 8192) {
      if (retData.data != null) {
        updateCheckFlow((ArrayList<CheckItem>) retData.data);
      }
    }
  }


  /** 延时播报巡检流程并显示巡检项 */
  Runnable speakerFirstRun;

  /** 根据返回的巡检项列表更新UI，多等待1s */
  private void updateCheckFlow(final ArrayList<CheckItem> list) {
    // Clears the grid at once, then 1 s later reads the flow text, fills the list and shows the
    // grid.
    subRoot.setVisibility(View.VISIBLE);
    checkItemList.clear();
    itemAdpter.notifyDataSetChanged();

    speakerFirstRun = new Runnable() {
      @Override public void run() {
        speaker.speak(CheckFlow.getContent());
        //更新UI
        checkItemList.addAll(list);
        itemAdpter.notifyDataSetChanged();
        //显示巡检项
        dealGV(true);
      }
    };
    // Kept in speakerFirstRun so onDestroy can cancel it.
    handler.postDelayed(speakerFirstRun, 1000);
  }

  /**
   * The reply arrives in httpCallBackListener with request code 8192.
   */
  private void getCheckItem() {
    DialogUtils.showProgressDialog(activity);
    HttpQueryUtils.share().queryRTC.getCheckItem(department_id, instance_id, this);
  }

  @Override
  public void httpCallBackListenerError(int requestCode, int ret, Object obj) {
    hideDialog();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is swallowed, so the session can only end through the record button dialog or endCall.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /** 取消子布局显示的Runnable接口 */
  Runnable cancelFlowRunnable;

  /** 延时取消 */
  private void postCancel() {
    // Cancels the previous hide so only the newest 5 s timer runs. Taps at 0 s and 3 s hide the
    // overlay at 8 s, not 5 s.
    subRoot.setVisibility(View.VISIBLE);
    if (cancelFlowRunnable != null) {
      handler.removeCallbacks(cancelFlowRunnable);
    }
    cancelFlowRunnable = new Runnable() {
      @Override public void run() {
        subRoot.setVisibility(View.INVISIBLE);
      }
    };
    //防止用户操作时继续消失
    handler.postDelayed(cancelFlowRunnable, 5000);
  }

  /**
   * Stops streaming and closes the screen. The camera view is released later by onDestroy.
   */
  @Override
  public void endCall() {
    mProgressConnecting.setVisibility(View.GONE);
    mLFLiveView.stop();
    isRecording = false;
    Speaker.share().speakerStop();
    Speaker.share().speak("巡检到此结束，谢谢您的配合，祝您工作愉快，再见!");
    finish();
  }

  @Override
  protected void onNetworkConnected(NetUtils.NetType type) {
    super.onNetworkConnected(type);
  }

  /**
   * Has the same effect as the sender disconnect callback: the video will need a manual upload.
   */
  @Override
  protected void onNetworkDisConnected() {
    super.onNetworkDisConnected();

    DialogUtils.hideProgressDialog(activity);

    Speaker.share().speakerStop();
    Speaker.share().speak("网络断开，请完成巡检后上传巡检视频");
    isUploadFlv = true;
  }

  /**
   * Accepts GPS, offline, network and cached fixes. Each accepted fix replaces locationData, which
   * checkStart reads if it runs afterwards.
   */
  private void initLocation() {
    locationUtil = new LocationUtil(activity, new BDAbstractLocationListener() {
      @Override
      public void onReceiveLocation(BDLocation view) {
        if (view != null && (view.getLocType() == BDLocation.TypeGpsLocation || view.getLocType() == BDLocation.TypeOffLineLocation || view.getLocType() == BDLocation.TypeNetWorkLocation || view.getLocType() == BDLocation.TypeCacheLocation)) {
          // 构造定位数据
          String address = view.getAddrStr();
          if (!SysUtil.isStrEmpty(address)) {
            address = address.replace("中国", "");
          }
          locationData = new LocationDataLite();
          locationData.setLat(view.getLatitude());
          locationData.setLng(view.getLongitude());
          // Strips "中国" from the address. An empty address falls back to "(lat,lng)", for example
          // "(30.5,114.3)".
          locationData.setAddress(SysUtil.isStrEmpty(address) ? "(" + view.getLatitude() + "," + view.getLongitude() + ")" : address);

          DialogUtils.hideProgressDialog(activity);
        } else {
          DialogUtils.hideProgressDialog(activity);
        }
      }
    });
    locationUtil.start();
  }

  private void setWater() {
  }

  private void setWater(String item) {
  }




}
