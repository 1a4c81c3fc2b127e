/*
 * Runs a site inspection form: it loads a checklist from the server, builds one FlowViewRoot per
 * checklist item holding input, spinner, time, photo and deal widgets, checks that every widget is
 * filled, uploads the photos and then submits the answers. The CheckDaily payload from the intent
 * decides how the checklist is loaded. With no payload or an id of -1, the user picks a department
 * and then an instance from two spinners, and the department choice triggers the checklist query.
 * Otherwise the checklist is fetched for that id from the assignment or alarm endpoint. Every
 * server reply arrives in httpCallBackListener, keyed by message code, which fills
 * checkDailyListItemList and calls setViews. Submission reads widget values back by position, so
 * checkDailyListItemList and flowViewRootList must stay index-aligned, and the per-type counters
 * in setViews and uploadDailyCheck must count the same way.
 */
package cn.melrolin.tfblue.ui.site;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.widget.common.FlowViewDeal;
import cn.melrolin.tfblue.ui.comon.widget.common.FlowViewImg;
import cn.melrolin.tfblue.ui.comon.widget.common.FlowViewInput;
import cn.melrolin.tfblue.ui.comon.widget.common.FlowViewRoot;
import cn.melrolin.tfblue.ui.comon.widget.common.FlowViewSpinner;
import cn.melrolin.tfblue.ui.comon.widget.common.FlowViewTime;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleSpinnerView;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.base.mvvm.http.okhttp.OkHttpProcessor;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.old.PhotoData;
import com.sellatra.commonlib.bean.site.check.CheckDaily;
import com.sellatra.commonlib.bean.site.check.CheckDailyUploadData;
import com.sellatra.commonlib.bean.site.check.UploadImgCallbackData;
import com.sellatra.commonlib.bean.site.check.checkdailylist.CheckDailyList;
import com.sellatra.commonlib.bean.site.check.checkdailylist.CheckDailyListItem;
import com.sellatra.commonlib.bean.site.check.checkdailylist.CheckDailyListItemItem;
import com.sellatra.commonlib.bean.urban.check.DepartmentData;
import com.sellatra.commonlib.bean.urban.check.UserInstanceDepartment;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.GsonUtils;
import com.sellatra.commonlib.util.HttpTools;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Handles clicks on the history button and the submit button itself; network results come back
 * through the httpCallBackListener and httpCallBackListenerError overrides.
 */
public class SiteDailyInspectActivity extends BaseActivity implements View.OnClickListener{
    private TextView  rightNavBtn;
    private TextView title;
    private UserInfo userInfo;
    /**
     * Department choices for partSpinner. When the server returns more than one, index 0 holds a
     * placeholder entry so spinner positions equal list indices.
     */
    private List<DepartmentData> partList;
    /**
     * Instance choices for instanceSpinner. The same placeholder-at-index-0 rule as partList
     * applies when there is more than one.
     */
    private List<IdName> instanceList;
    private Button submit;
    private TitleSpinnerView partSpinner;
    private TitleSpinnerView instanceSpinner;
    /**
     * Both selections stay null until the user picks a real entry or the server returns exactly
     * one choice; procSubmit requires them only for a new inspection.
     */
    private IdName selectInstance;
    private DepartmentData selectPart;
    private String intentType;
    private CheckDaily intentData;
    /**
     * True only for the SITE_PM_ALARM intent type; it switches both the checklist load and the
     * final submit to the alarm calls.
     */
    private boolean  isAlarm  ;
    private LinearLayout rootView;
    private LinearLayout  spinnerRoot;


    /**
     * Root index and image-slot index of the photo slot last tapped. onTivClickListener records
     * them and onActivityResult reads them to decide where the picked photo goes.
     */
    private int selectFLowImgPosition;
    private int selectFLowImgIndex;
    /**
     * Checklist items from the latest load. setViews builds one FlowViewRoot per entry in this
     * order, and uploadDailyCheck walks the list again, pairing entry j with
     * flowViewRootList.get(j).
     */
    private List<CheckDailyListItem> checkDailyListItemList ;

    @Override
    public IBuryingPointData iBuryingPointData() {
        // The same SITE_DAILY_CAT tag is returned whatever intent type opened the screen.
        return new IBuryingPointData(TFBAuthEnum.SITE_DAILY_CAT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_daily_inspect);
        partList = new ArrayList<>();
        instanceList = new ArrayList<>();
        // initTivView and initView must run before getIntentDataType and setView, which write to
        // rightNavBtn and title. checkDailyListItemList must also exist before any HTTP callback
        // clears it.
        initTivView();
        initView();
        // userInfo supplies the area and department ids used by queryPart and queryLink.
        userInfo = taskDB.userInfoTable.getUserInfo();
        getIntentDataType();
        ViewUtils.initToolBarZJZC(activity , "" , true , false );
        setView();
        // The dialog opened here is closed by the result handlers through hideDialog, or by
        // httpCallBackListenerError.
        DialogUtils.showProgressDialog(activity);
        // A missing payload or an id of -1 marks a new daily inspection. The spinners are shown
        // and the chain starts: queryPart, then a department choice, then queryLink, then
        // getInitData.
        if( intentData == null || -1 == intentData.getId() ){
            spinnerRoot.setVisibility( View.VISIBLE );
            queryPart();
        }else{
            // For an existing record the spinners stay hidden and the checklist is fetched by the
            // record id. Alarm records use getAlarmCheck and others use getCheckAssign.
            spinnerRoot.setVisibility( View.GONE );
            if( isAlarm ){
                HttpQueryUtils.share().queryDustCheck.getAlarmCheck(intentData.getId() , SiteDailyInspectActivity.this );
            }else{
                HttpQueryUtils.share().queryDustCheck.getCheckAssign( intentData.getId() , SiteDailyInspectActivity.this );
            }
        }
    }

    private void getIntentDataType(){
        intentType = IntentUtils.getIntentType(activity);
        if( SysUtil.equals( intentType , IntentUtils.SITE_PM_ALARM )){
            isAlarm = true;
        }else{
            isAlarm =false;
        }

        Object data = IntentUtils.getIntentData(activity);
        // A missing payload shows an error toast and calls finish(). The rest of this method and
        // of onCreate still runs, with intentData left null.
        if( data != null )
            intentData = (CheckDaily) data;
        else{
            ToastUtils.showOnceLong(activity , "数据错误");
            finish();
        }
        // The history button is offered only for new inspections, which means a null payload or an
        // id of -1; existing records hide it.
        if( intentData != null  &&   intentData.getId() != -1  ){
            rightNavBtn.setVisibility(View.GONE);
        }else{
            rightNavBtn.setVisibility(View.VISIBLE);
        }

    }

    private void initView(){
        spinnerRoot = findViewById(R.id.spinnerRoot);
        partSpinner = findViewById(R.id.partSpinner);
        instanceSpinner = findViewById(R.id.instanceSpinner);
        rightNavBtn = findViewById(R.id.right);
        spinnerRoot.setVisibility( View.GONE );
        partSpinner.getSpinnerView().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is treated as the placeholder and clears selectPart. Any other
                // position indexes partList directly, which lines up because the placeholder sits
                // at index 0.
                selectPart = position == 0 ? null :  partList.get( position );
                if( selectPart != null)
                    queryLink();

                // Clears the instance so that an instance chosen under a previous department
                // cannot be submitted. A checklist reply with a single instance can set it again.
                selectInstance = null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        instanceSpinner.getSpinnerView().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same mapping as the department spinner: position 0 is the placeholder and means
                // no instance is chosen.
                selectInstance = position == 0 ? null : instanceList.get( position );
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Asks for the departments available to the user's area and department. The reply is handled
     * under MSG_CHECK_USERINSTANCE_DEPARTMENT.
     */
    private void queryPart(){
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustCheck.getCheckUserInstanceDepartment(
                userInfo.getArea_id() ,
                userInfo.getDepartment_id() ,
                this);
    }

    /**
     * Requires selectPart to be non-null. It loads the checklist and instance list for the user's
     * department and the chosen department id, and the reply is handled in httpCallBackListener.
     */
    private void queryLink(){
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustCheck.getCheckLinksListDaily(
                userInfo.getDepartment_id() ,
                selectPart.getId() ,
                this  );

    }




    private void setView(){
        // Sets the title by intent type and wires the history button only for SITE_DAILY_CAT. An
        // empty intent type leaves both untouched.
        if( !SysUtil.isStrEmpty( intentType)){
            if( SysUtil.equals( intentType , IntentUtils.SITE_DAILY_CAT )){
                rightNavBtn.setText("历史巡检");
                rightNavBtn.setOnClickListener( this );
                title.setText("每日巡检");
            }else if( SysUtil.equals( intentType , IntentUtils.SITE_EMERGENCY_RESPONSE  )){
                title.setText("应急响应处理");
            }else if( SysUtil.equals( intentType , IntentUtils.SITE_FORM_ASSIGN_CHECK)){
                title.setText("点检处理");
            }else if( SysUtil.equals( intentType , IntentUtils.SITE_PM_ALARM)){
                title.setText( intentData.getName() );
            }else if( SysUtil.equals( intentType , IntentUtils.URBAN_SITE_PENDING)){
                title.setText( "执行点检" );
            }

            // A non-null intentData replaces whichever fixed title the branches above chose with
            // its own name.
            if( intentData != null )
                title.setText( intentData.getName() );

        }
    }

    @Override
    public void httpCallBackListener(int what, int arg1, Object obj) {
        // Dispatches server replies by message code. Checklist loads go to getInitData, and submit
        // replies show the server message and close the screen. The alarm checklist and the
        // department list are handled inline.
        if( what == PlatformDefine.MSG_GET_CHECK_ASSIGN){
            getInitData( obj );
        }else if( what == PlatformDefine.MSG_CHECK_LINKS_LIST_DAILY_BY_DEPARTMENT ){
            getInitData( obj );
        }else if( what == PlatformDefine.MSG_CHECK_DAILY_CHCEK ){
            // All four submit results (daily, assignment, alarm reform, recheck) behave the same
            // way. The cast assumes obj is a RetData.
            String msg = ((RetData) obj).getMsg();
            ToastUtils.showOnceLong( msg );
            finish();
        }else if( what == PlatformDefine.MSG_DO_CHECK_ASSIGN ){
            String msg = ((RetData) obj).getMsg();
            ToastUtils.showOnceLong( msg );
            finish();
        }else if( what == PlatformDefine.MSG_DO_ALARM_REFORM_PUT ){
            String msg = ((RetData) obj).getMsg();
            ToastUtils.showOnceLong( msg );
            finish();
        }else if( what == PlatformDefine.MSG_GET_ALARM_CHECK ){
            // Alarm replies carry a bare list of checklist items with no instance list, unlike the
            // CheckDailyList that getInitData reads. The form is rebuilt only when that list is
            // non-null.
            RetData<List<CheckDailyListItem>> data =  ( RetData<List<CheckDailyListItem>> ) obj;
            List<CheckDailyListItem> list = data.getData();
            checkDailyListItemList.clear();
            if( list != null ){
                if( !SysUtil.isListEmpty( list ))
                    checkDailyListItemList.addAll( list  );

                setViews();
            }
            hideDialog();
        }else if( what == PlatformDefine.MSG_GET_SITE_CHECK_DAILY_ITEM_LIST_LINK ){
            getInitData( obj );
        }else if( what == PlatformDefine.MSG_DO_CHECK_RECHECK ){
            String msg = ((RetData) obj).getMsg();
            ToastUtils.showOnceLong( msg );
            finish();
        } else if( what == PlatformDefine.MSG_CHECK_USERINSTANCE_DEPARTMENT ){
            RetData<UserInstanceDepartment> data = ( RetData<UserInstanceDepartment> ) obj;
            partList.clear();
            if( data != null ){
                UserInstanceDepartment userInstance = data.getData();
                if( userInstance != null ){
                    List<DepartmentData> list = userInstance.getDepartments();
                    if( !SysUtil.isListEmpty( list)){
                        partList.addAll( list );
                        // Exactly one department is selected automatically, shown as the spinner
                        // text and its checklist loaded at once, with no placeholder. Two or more
                        // departments get the placeholder at index 0 so spinner positions match
                        // partList indices.
                        if( partList.size() == 1 ){
                            selectPart= partList.get(0);
                            partSpinner.getSpinnerView().setText(selectPart.getName());
                            queryLink();
                        }else{
                            partList.add(0 , new DepartmentData( "请选择部门" ));
                        }
                    }
                }
            }
            // The list is attached even when it is empty, so an older department list on the
            // spinner is replaced.
            partSpinner.getSpinnerView().attachDataSource( partList );
            hideDialog();
        }
    }

    private void getInitData(Object obj ){
        // Takes a checklist reply into the item and instance lists, then rebuilds the form.
        // Instances [A] select A at once. Instances [A, B] under department X become ["请选择X", A,
        // B], and the spinner title becomes X; with no department selected, the placeholder uses
        // "对象" and the title is left alone.
        RetData<CheckDailyList> data = ( RetData<CheckDailyList>) obj;
        checkDailyListItemList.clear();
        instanceList.clear();
        if( data != null ){
            CheckDailyList checkDailyList = data.getData();
            if( checkDailyList != null  ){
                List<IdName> instances = checkDailyList.getInstances();
                List<CheckDailyListItem> items = checkDailyList.getLists();

                if( !SysUtil.isListEmpty(items) )
                    checkDailyListItemList.addAll( items );

                if( !SysUtil.isListEmpty( instances) ){
                    instanceList.addAll( instances );
                    if( instanceList.size() == 1 ){
                        selectInstance = instanceList.get(0);
                        instanceSpinner.getSpinnerView().setText(selectInstance.getName());
                    }else{
                        String n = "对象";
                        if( selectPart != null ){
                            n = selectPart.getName();
                            instanceSpinner.setTitle( n);
                        }
                        instanceList.add(0 , new IdName( "请选择" +n ));
                    }
                }
                // setViews runs only when the reply holds a CheckDailyList. The instance spinner
                // is reattached in every case, and it is empty if nothing came back.
                setViews();
            }
        }
        instanceSpinner.getSpinnerView().attachDataSource( instanceList );
        hideDialog();
    }

    @Override
    public void httpCallBackListenerError(int what, int arg1, Object obj) {
        // Only closes the progress dialog. No message is shown and the form stays as it was.
        DialogUtils.hideProgressDialog(activity);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens the history screen with the same intent type this screen was given.
        if( id == R.id.right ){
            if( KayoUtils.isFirstClick() )
                IntentUtils.startActivity( activity  , SiteDailyHIstoryActivity.class , intentType );
        }else if( id == R.id.submit ){
            // Submission goes through KayoUtils.isFirstClick(1) before procSubmit runs.
            if( KayoUtils.isFirstClick(1) )
                procSubmit();
        }
    }

    /**
     * Validates the form and then uploads the photos. uploadDailyCheck runs only from the upload
     * callback, so the answers are sent after the photo URLs have been filled in.
     */
    private void procSubmit(){
        DialogUtils.showProgressDialog(activity);
        // The department and instance checks apply only to new inspections; existing records were
        // loaded without them.
        if( intentData == null ||   intentData.getId() == -1  ){
            if( selectPart == null ){
                ToastUtils.showOnceLong( activity , "请选择部门" );
                hideDialog();
                return;
            }
            if( selectInstance == null ){
                ToastUtils.showOnceLong( activity , "请选择"+ selectPart.getName() );
                hideDialog();
                return;
            }
        }
        // Roots are checked in order, and within each root the order is photos, deal, input,
        // spinner, then time. The first gap shows a toast built from the root title and the field
        // subtitle, closes the dialog and stops. For example, root X with an empty photo slot Y
        // gives "请拍摄XY照片".
        if( !SysUtil.isListEmpty( flowViewRootList ) ){
            for(  int i  = 0 ; i < flowViewRootList.size() ; i ++  ){
                FlowViewRoot flowViewRoot = flowViewRootList.get( i );

                List<FlowViewImg> imgList = flowViewRoot.getFlowViewImgList( );
                if( !SysUtil.isListEmpty( imgList )  ){
                    for( int j = 0 ; j < imgList.size() ; j ++ ){
                        FlowViewImg flowViewImg = imgList.get( j );
                        // Every photo slot needs at least one photo.
                        if( SysUtil.isListEmpty(  flowViewImg.getDatas() ) ){
                            ToastUtils.showOnceLong(activity, "请拍摄" + flowViewRoot.getTitle().getText().toString() +
                                    flowViewImg.getSubTitle().getText().toString() + "照片");
                            hideDialog();
                            return;
                        }
                    }
                }

                List<FlowViewDeal> flowViewDealList = flowViewRoot.getFlowViewDealList();
                if( !SysUtil.isListEmpty( flowViewDealList ))
                    for( FlowViewDeal flowViewDeal : flowViewDealList ){
                        // A deal widget counts as unanswered while getDealResult is empty.
                        if( SysUtil.isStrEmpty( flowViewDeal.getDealResult()) ){
                            ToastUtils.showOnceLong( activity , "请选择" + flowViewRoot.getTitle().getText().toString() +
                                                            "处理选项");
                            hideDialog();
                            return;
                        }
                    }

                List<FlowViewInput> flowViewInputList = flowViewRoot.getFlowViewInputList();
                if( !SysUtil.isListEmpty( flowViewInputList )){
                    for( FlowViewInput flowViewInput : flowViewInputList  ){
                        // Input that is only whitespace counts as empty because of the trim.
                        if( SysUtil.isStrEmpty( flowViewInput.getInput().getText().toString().trim() ) ){
                            ToastUtils.showOnceLong( activity , "请输入" + flowViewRoot.getTitle().getText().toString() +
                                            flowViewInput.getSubTitle().getText().toString().trim());
                            hideDialog();
                            return;
                        }
                    }
                }

                List<FlowViewSpinner> flowViewSpinnerList = flowViewRoot.getFlowViewSpinnerList();
                if( !SysUtil.isListEmpty( flowViewSpinnerList ) ){
                    for( FlowViewSpinner flowViewSpinner : flowViewSpinnerList ){
                        if( SysUtil.isStrEmpty( flowViewSpinner.getSpinnerResult() )){
                            ToastUtils.showOnceLong( activity , "选择" + flowViewRoot.getTitle().getText().toString() +
                                            flowViewSpinner.getSubTitle().getText().toString().trim());
                            hideDialog();
                            return;
                        }
                    }
                }

                List<FlowViewTime> flowViewTimeList = flowViewRoot.getFlowViewTimeList();
                if( !SysUtil.isListEmpty( flowViewTimeList ) ){
                    for( FlowViewTime flowViewTime : flowViewTimeList ){
                        if( SysUtil.isStrEmpty( flowViewTime.getTime() ) ){
                            ToastUtils.showOnceLong( activity , "选择" + flowViewRoot.getTitle().getText().toString() +
                                            flowViewTime.getSubTitle().getText().toString().trim());
                            hideDialog();
                            return;
                        }
                    }
                }
            }
        }

        // Gathers every photo from every slot into one list, in root order and then slot order.
        // These are the same PhotoData objects the slots hold, so URLs set on them later are what
        // getUrl reads.
        List<PhotoData> datas = new ArrayList<>();
        if( !SysUtil.isListEmpty( flowViewRootList ) ){
            for(  int i  = 0 ; i < flowViewRootList.size() ; i ++  ){
                FlowViewRoot flowViewRoot = flowViewRootList.get( i );
                List<FlowViewImg> imgList = flowViewRoot.getFlowViewImgList( );
                if( !SysUtil.isListEmpty( imgList )  ){
                    for( int j = 0 ; j < imgList.size() ; j ++ ){
                        FlowViewImg flowViewImg = imgList.get( j );
                        List<PhotoData> data = flowViewImg.getDatas();
                        if( !SysUtil.isListEmpty( data )  ){
                            datas.addAll( data );
                        }
                    }

                }
            }
        }

        // The reply is parsed in onSuccess; onError only shows a toast and closes the dialog.
        HttpTools.uploadFile(datas, new HttpTools.uploadCallbackListener() {
            @Override
            public void onSuccess(String result) {
                try{
                    RetData<List<UploadImgCallbackData>> data = GsonUtils.jsonToBean(
                            OkHttpProcessor.Companion.getResultSBData( result ) ,
                            new TypeToken<RetData<List<UploadImgCallbackData>>>() {
                            }.getType() );
                    List<UploadImgCallbackData> imageDataList =  data.getData();
                    DLog.e( "🌶" , imageDataList.toString() );
                    // Matches uploaded files back to local photos by name. Each returned name is
                    // tested with SysUtil.contains against the photo path with dots removed and
                    // with dots turned into underscores, so a path ending in a.jpg is compared as
                    // ajpg and as a_jpg. Every photo that matches takes that entry's URL.
                    if( !SysUtil.isListEmpty( imageDataList ) ){
                        for( UploadImgCallbackData d : imageDataList ){
                            for( PhotoData p : datas ){
                                if( SysUtil.contains( p.getPath().replace("." , ""), d.getName() ) || SysUtil.contains( p.getPath().replace("." , "_"), d.getName() )){
                                    p.setUrl(d.getUrl() );
                                }
                            }
                        }
                    }
                }catch ( Exception e )      {
                    e.printStackTrace();
                    hideDialog();
                    // A null result means there was nothing to upload.
                    if( result != null ){
                        ToastUtils.showOnceLong( activity , "上传失败, 请重试" );
                        return;
                    }
                }
                // Runs only when the response was parsed and carried a data list, or when there
                // was nothing to upload. A photo that no entry matched keeps whatever URL it
                // already had.
                uploadDailyCheck();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The form stays filled after an upload failure, so the user can press submit
                // again.
                ToastUtils.showOnceLong( activity , "上传失败, 请重试" );
                hideDialog();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private String   getUrl( List<PhotoData>   photoDataList ){
        // Joins the photo URLs with "|" in list order: [u1, u2] gives "u1|u2", a single photo
        // gives its URL with no separator, and an empty or null list gives "".
        String url = "";
        if( !SysUtil.isListEmpty( photoDataList ) ){
            for( int i = 0 ; i  < photoDataList.size(); i ++  ){
                PhotoData data = photoDataList.get( i );
                url += i == 0 ? data.getUrl() : ( "|" + data.getUrl() );
            }
        }
        return url;
    }

    // data types: 1/2 input, 3 spinner, 4 time, 5 image, 10 deal
    public String getFLowListItemValue(String type , int rootIndex , int position  ){
        // position counts within that root's list for the given type. An
        // index outside the list throws IndexOutOfBoundsException. An unlisted type returns "".
        FlowViewRoot flowViewRoot = flowViewRootList.get ( rootIndex );
        // Inputs give their trimmed text, spinners and deals their chosen result, time widgets
        // their time, and image slots their URLs joined by getUrl.
        String data = "";
        if( SysUtil.equals( type , 1) || SysUtil.equals( type , 2 ) ){
            FlowViewInput flowViewInput = flowViewRoot.getFlowViewInputList().get ( position );
            data = flowViewInput.getInput().getText().toString().trim();
        }else if(  SysUtil.equals( type , 3 ) ){
            FlowViewSpinner flowViewSpinner = flowViewRoot.getFlowViewSpinnerList().get ( position );
            data = flowViewSpinner.getSpinnerResult();
        }else if(  SysUtil.equals( type , 4 ) ){
            FlowViewTime flowViewTime = flowViewRoot.getFlowViewTimeList().get ( position );
            data = flowViewTime.getTime();
        }else if(  SysUtil.equals( type , 5) ){
            FlowViewImg flowViewImg = flowViewRoot.getFlowViewImgList().get ( position );
            data =  getUrl( flowViewImg.getDatas() );
        }else if(  SysUtil.equals( type , 10) ){
            FlowViewDeal flowViewDeal = flowViewRoot.getFlowViewDealList().get ( position );
            data =  flowViewDeal.getDealResult();
        }
        return data;
    }

    private void uploadDailyCheck( ){
        // Builds one upload record per checklist item, in the order setViews used, and reads each
        // answer from the widget of the matching type.
        List<CheckDailyUploadData> checkDailyUploadData = new ArrayList<>();

        // Root index. It advances once per checklist item, matching the i counter in setViews.
        int j = 0;
        for( CheckDailyListItem checkDailyListItem : checkDailyListItemList ){
            CheckDailyUploadData tUploadData = new CheckDailyUploadData();
            tUploadData.setId(  checkDailyListItem.getId() );
            tUploadData.setName( checkDailyListItem.getContent() );

            // One counter per widget type, each advancing only when its type is seen, so the nth
            // sub-item of a type reads the nth widget of that type. For example, types 1, 5, 2, 10
            // read input 0, image 0, input 1 and deal 0.
            int k = 0;
            int l = 0;
            int m = 0;
            int n = 0;
            int p = 0;
            List<CheckDailyListItemItem> itemList = checkDailyListItem.getItem();
            List<CheckDailyUploadData.CheckDailyUploadDataItem> itemDatas = new ArrayList<>();
            if( !SysUtil.isListEmpty( itemList) ){
                for( CheckDailyListItemItem checkDailyListItemItem : itemList ){
                    CheckDailyUploadData.CheckDailyUploadDataItem uploadDataItem = new CheckDailyUploadData.CheckDailyUploadDataItem();
                    // parseInt throws NumberFormatException when data_type is not numeric.
                    uploadDataItem.setType( Integer.parseInt( checkDailyListItemItem.getData_type() ) );
                    uploadDataItem.setName( checkDailyListItemItem.getName() );
                    uploadDataItem.setId( checkDailyListItemItem.getId() );
                    uploadDataItem.setList_id( checkDailyListItemItem.getList_id() );
                    String value = "";
                    if(  SysUtil.equals( checkDailyListItemItem.getData_type() , 1) || SysUtil.equals( checkDailyListItemItem.getData_type() , 2 ) ){
                        value = getFLowListItemValue(  checkDailyListItemItem.getData_type() , j , k );
                        k ++;
                    }else if(  SysUtil.equals( checkDailyListItemItem.getData_type() , 3  ) ){
                        value = getFLowListItemValue(  checkDailyListItemItem.getData_type() , j , l );
                        l ++;
                    }else if(  SysUtil.equals( checkDailyListItemItem.getData_type() , 4  ) ){
                        value = getFLowListItemValue(  checkDailyListItemItem.getData_type() , j , m );
                        m ++;
                    }else if(  SysUtil.equals( checkDailyListItemItem.getData_type() , 5) ){
                        value =getFLowListItemValue(  checkDailyListItemItem.getData_type() , j , n );
                        n ++;
                    }else if(  SysUtil.equals( checkDailyListItemItem.getData_type() , 10) ){
                        value = getFLowListItemValue(  checkDailyListItemItem.getData_type() , j , p );
                        p ++;
                    }

                    // Sub-items of any other type are still sent, with an empty value.
                    uploadDataItem.setValue( value );
                    itemDatas.add( uploadDataItem );
                }
            }
            // An item with no sub-items is sent without an item list.
            if( !SysUtil.isListEmpty( itemDatas  ) ){
                tUploadData.setItem( itemDatas );
            }
            checkDailyUploadData.add( tUploadData );
            j ++;
        }

        // Alarm records go to doAlarmReformPut with the record id and node id. Otherwise an id of
        // -1 sends a new daily check with the chosen department and instance, a status of -1 sends
        // a recheck, and anything else completes an assignment. The submit reply then shows the
        // server message and finishes the screen.
        if( isAlarm ){
            HttpQueryUtils.share().queryDustCheck.doAlarmReformPut(
                    intentData.getId(),
                    intentData.getNode_id() ,
                    checkDailyUploadData,
                    SiteDailyInspectActivity.this
            );
        }else{
            if( intentData.getId() == -1 ){
                doCheckDaily( checkDailyUploadData , selectPart.getId() , selectInstance.getId());
            }else if( intentData.getStatus() == -1  ){
                HttpQueryUtils.share().queryDustCheck.doCheckRecheck(
                        intentData.getId() , checkDailyUploadData , SiteDailyInspectActivity.this  );
            }else{
                HttpQueryUtils.share().queryDustCheck.doCheckAssign(
                        intentData.getId() , checkDailyUploadData , SiteDailyInspectActivity.this );
            }
        }

    }

    private void doCheckDaily( List<CheckDailyUploadData> checkDailyUploadData , int part , int instance ){
        // Passes the instance id before the department id, the reverse of this method's own
        // parameter order.
        HttpQueryUtils.share().queryDustCheck.doCheckDaily(
                instance , part , checkDailyUploadData , SiteDailyInspectActivity.this
        );
    }

    private void initTivView(){
        // Creates checkDailyListItemList and binds the form container, the title and the submit
        // button.
        checkDailyListItemList = new ArrayList<>();
        rootView = findViewById(R.id.rootView);
        submit =  findViewById(R.id.submit);
        title = findViewById(R.id.titleTop);
        submit.setOnClickListener(this);
    }



    private FlowViewImg.OnItemClickListener onTivClickListener(){
        // setViews registers each FlowViewImg with its root index and its index among that root's
        // photo slots. This listener stores the pair it is handed so that onActivityResult can add
        // the chosen photo to that slot.
        return new FlowViewImg.OnItemClickListener() {
            @Override
            public void onTivImgAddClick(int position, int index) {
                selectFLowImgPosition = position;
                selectFLowImgIndex = index;
            }
        };

    }

    private FlowViewDeal.OnItemClickListener onFlowDealClickListener(){
        // Does nothing; deal choices are read from each FlowViewDeal at submit time through
        // getDealResult.
        return new FlowViewDeal.OnItemClickListener() {
            @Override
            public void onFlowDealCallBack(int position, int index, int listPosition, List<String> dataList) {

            }
        };
    }

    private FlowViewSpinner.OnItemClickListener onFlowSpinnerClickListener(){

        // Does nothing; spinner choices are read at submit time through getSpinnerResult.
        return new FlowViewSpinner.OnItemClickListener() {
            @Override
            public void onFlowSpinnerCallBack(int position, int index, int listPosition, List<String> dataList) {

            }
        };
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3 returns picked image paths under "select_result", and only the first path is
        // used. Request 0 attaches the returned bitmap to thePhotoData, the photo most recently
        // created by request 3.
        switch (requestCode) {
            case 3:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    if( !SysUtil.isListEmpty( list )){
                        String picturePath = list.get(0);
                        FileUtils.getImageContentUri(new File(picturePath));
                        thePhotoData =new PhotoData();
                        thePhotoData.setPath(picturePath);
                        // The photo goes into the slot recorded by onTivClickListener, and
                        // notifyDataSetChanged refreshes that slot's display.
                        List<FlowViewImg> flowViewImgList = flowViewRootList.get( selectFLowImgPosition ).getFlowViewImgList();
                        flowViewImgList.get( selectFLowImgIndex ).getDatas().add( thePhotoData );
                        flowViewImgList.get( selectFLowImgIndex ).notifyDataSetChanged();
                        FileUtils.saveBitMap( activity , thePhotoData);
                    }

                }
                break;
            case 0:
                if (resultCode == RESULT_OK) {
                    Bitmap bitmap = data.getParcelableExtra("data");
                    thePhotoData.setBitmap( bitmap );
                }
                break;
        }
    }

    /**
     * Last photo created in onActivityResult, shared between request codes 3 and 0.
     */
    PhotoData thePhotoData;

    /**
     * Holds one root per checklist item, in the same order as checkDailyListItemList. Only
     * setViews rebuilds it.
     */
    private List<FlowViewRoot> flowViewRootList = new ArrayList<>();

    private void setViews(){
        // Rebuilds the whole form: old roots and views are removed, then each checklist item gets
        // a FlowViewRoot titled with its content and holding one widget per sub-item, chosen by
        // data_type.
        flowViewRootList.clear();
        rootView.removeAllViews();
        int i = 0 ;
        for( CheckDailyListItem checkDailyListItem : checkDailyListItemList ){
            FlowViewRoot flowViewRoot = new FlowViewRoot( activity );

            List<FlowViewImg> flowViewImgList = new ArrayList<>();
            List<FlowViewInput> flowViewInputList = new ArrayList<>();
            List<FlowViewSpinner> flowViewSpinnerList = new ArrayList<>();
            List<FlowViewTime> flowViewTimeList = new ArrayList<>();
            List<FlowViewDeal> flowViewDealList = new ArrayList<>();

            flowViewRoot.setTitle( checkDailyListItem.getContent() );

            List<CheckDailyListItemItem> itemList = checkDailyListItem.getItem();
            if( !SysUtil.isListEmpty( itemList )  ){
                // Per-root counters, one per widget type: j for inputs, l for spinners with
                // options, m for times, n for photo slots and k for deals with options. Each value
                // is passed to its widget as the index that widget reports back.
                int  j = 0 , k= 0 , l = 0 , m = 0 , n = 0;
                for( CheckDailyListItemItem checkDailyListItemItem : itemList ){
                    if( SysUtil.equals( checkDailyListItemItem.getData_type() , 1) || SysUtil.equals( checkDailyListItemItem.getData_type() , 2 ) ){
                        FlowViewInput flowViewInput = new FlowViewInput( activity );
                        flowViewInput.setSubTitle( checkDailyListItemItem.getName() );
                        flowViewInput.setOnclick( i , j);
                        flowViewInputList.add( flowViewInput );
                        flowViewRoot.getRootView().addView( flowViewInput );
                        j ++;
                    }else if(  SysUtil.equals( checkDailyListItemItem.getData_type() , 3  ) ){
                        FlowViewSpinner flowViewSpinner = new FlowViewSpinner( activity );
                        flowViewSpinner.setSubTitle( checkDailyListItemItem.getName());
                        String childList = checkDailyListItemItem.getChild_list();
                        if( !SysUtil.isStrEmpty( childList  )){
                            // Options are split on "|" and "请输入" is placed at index 0, so "A|B"
                            // becomes ["请输入", "A", "B"]. A spinner without child_list gets no
                            // options or listener but still joins the spinner list, which keeps
                            // positions aligned for uploadDailyCheck.
                            String[] arr = childList.split("\\|");
                            List<String> arrList = Arrays.asList( arr );
                            List<String> arrData = new ArrayList<>();
                            if( !SysUtil.isListEmpty( arrList ) ){
                                arrData.addAll( arrList );
                                arrData.add( 0 , "请输入" );
                            }
                            flowViewSpinner.setOnItemClickListener( i , l ,  arrData , onFlowSpinnerClickListener());
                            l ++;
                        }
                        flowViewRoot.getRootView().addView( flowViewSpinner) ;
                        flowViewSpinnerList.add( flowViewSpinner );
                    }else if(  SysUtil.equals( checkDailyListItemItem.getData_type() , 4  ) ){
                        FlowViewTime flowViewTime = new FlowViewTime( activity );
                        flowViewTime.setSubTitle( checkDailyListItemItem.getName() );
                        flowViewTime.setOnClick(i , m);
                        flowViewTimeList.add( flowViewTime );
                        flowViewRoot.getRootView().addView( flowViewTime) ;
                        m ++;
                    }else if(  SysUtil.equals( checkDailyListItemItem.getData_type() , 5) ){
                        FlowViewImg flowViewImg = new FlowViewImg( activity );
                        flowViewImg.setSubTitle( checkDailyListItemItem.getName() );
                        flowViewImg.setOnItemClickListener( i, n,  new ArrayList<>() , onTivClickListener() );
                        flowViewRoot.getRootView().addView( flowViewImg) ;
                        flowViewImgList.add( flowViewImg );
                        n ++;
                    }else if(  SysUtil.equals( checkDailyListItemItem.getData_type() , 10) ){
                        FlowViewDeal flowViewDeal = new FlowViewDeal( activity );
                        flowViewDeal.setSubTitle( checkDailyListItemItem.getName() );
                        // Deal options default to "合格|不合格" when child_list is empty.
                        String childList = SysUtil.isStrEmpty( checkDailyListItemItem.getChild_list() ) ? "合格|不合格" : checkDailyListItemItem.getChild_list();

                        if( !SysUtil.isStrEmpty( childList  )){
                            String[] arr = childList.split("\\|");
                            List<String> arrList = new ArrayList<>();
                            // Only the first two parts are used, so "P|F|N" gives [P, F], and a
                            // single part falls back to the two defaults.
                            if( arr == null || arr.length < 2 ){
                                arrList.add("合格");
                                arrList.add("不合格");
                            }else{
                                for( int t =  0; t < 2 ; t ++ ){
                                    arrList.add( arr[ t ] );
                                }
                            }

                            flowViewDeal.setOnItemClickListener( i , k ,  arrList , onFlowDealClickListener());
                            k ++;
                        }

                        flowViewDealList.add( flowViewDeal );
                        flowViewRoot.getRootView().addView( flowViewDeal) ;

                    }
                }

            }

            // procSubmit and getFLowListItemValue read widgets through these per-type lists, in
            // the order they were added here.
            flowViewRoot.setFlowViewImgList( flowViewImgList);
            flowViewRoot.setFlowViewInputList( flowViewInputList );
            flowViewRoot.setFlowViewSpinnerList( flowViewSpinnerList );
            flowViewRoot.setFlowViewTimeList( flowViewTimeList);
            flowViewRoot.setFlowViewDealList( flowViewDealList );

            // The on-screen order of roots equals the checklist order, and the root's list index
            // equals i.
            rootView.addView(flowViewRoot);
            flowViewRootList.add( flowViewRoot);
            i ++ ;
        }
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public boolean slideBack() {
        // Returns true to BaseActivity's slideBack hook on every call.
        return true;
    }
}
