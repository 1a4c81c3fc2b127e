/*
 * A label row whose right side changes with a show type: plain or accent text, an EditText in one
 * of two forms, a spinner, a link that opens images full screen, a call button, or an arrow.
 * initView inflates the children, applies styled attributes read by index, then runs setVG. setVG
 * hides every optional child, shows the ones for the current type and wires click listeners that
 * read the msg field when tapped. setShowType reruns setVG, and setMsg stores the text and adjusts
 * a few types. The static getTitleMsgAllView builds a row from code, with -1 meaning keep the
 * default.
 */
package cn.melrolin.tfblue.ui.comon.widget.common.flowshow;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.widget.CircleProgress2;
import cn.melrolin.tfblue.ui.comon.widget.now.spinner.NiceSpinner;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.ShowImgData;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.common.CircleBtn;
import com.sellatra.commonlib.widget.common.CircleText;

import java.util.ArrayList;
import java.util.List;

public  class TitleMsgAllView extends LinearLayout {

    private Context context;
    private AppCompatTextView titleView;
    private AppCompatTextView msgView;
    private CircleProgress2 icon;
    private CircleBtn subTitle;
    private View line;
    private CircleText circleText;
    private ImageView iconImg;
    /**
     * Selects what setVG shows. It comes from attribute index 16 (default 0, plain text) or from
     * setShowType.
     */
    private     int                      showType;
    private     ImageView                msgRightArrow;
    private     EditText                 edit;
    private     EditText                 edit1;
    private     NiceSpinner              spinner;
    /**
     * The last text given to setMsg, never null. The image and phone listeners read it at click
     * time, so a later setMsg changes what they open or call.
     */
    private     String                   msg;
    /**
     * Only setShowType sets this field, because initView uses a local of the same name. For rows
     * built from XML, setVG therefore first sees false and hides the line, and the attribute value
     * is applied to the line afterwards.
     */
    private     boolean                  showLine;


    /**
     * Values for showType. 101, 102 and any other number above 100 except 103 fall to setVG's last
     * branch and show plain text. Unlisted small values such as 2 leave the right side empty.
     */
    public interface ShowType {
        int SHOW_TEXT       =     0;
        int SHOW_EDIT       =     1;
        int SHOW_SPINNER    =     3;
        /**
         * 大图
         */
        int SHOW_PHOTO      =     5;
        /**
         * 小图
         */
        int SHOW_PHOTO2     =     103;
        int SHOW_TIME       =     4;

        int SHOW_TEXT_SHORT =     101;
        int SHOW_TEXT_LONG  =     102;
        int SHOW_PHONE      =     99;
        int SHOW_EDIT_VERTICAL  = 9;
    }

    public TitleMsgAllView setTitle(Object title) {
        if (title instanceof String) {
            this.titleView.setText((String) title);
        } else if (title instanceof Integer) {
            this.titleView.setText((Integer) title);
        }
        return this;
    }

    public AppCompatTextView getTitleView() {
        return titleView;
    }


    /**
     * setVG hides every optional child first, so visibility set earlier through setShowRightArrow,
     * setIconImg or the factory is lost; call this before those.
     */
    public  void setShowType(int showType  , boolean showLine ) {
        this.showType = showType;
        this.showLine = showLine;
        setVG();
    }


    /**
     * The text is set before the type checks. For SHOW_PHOTO a fixed label replaces it on screen
     * while msg keeps the real value for the click handler. SHOW_PHONE reveals the call button,
     * and SHOW_PHOTO2 hides the text and shows a grey-tinted arrow.
     */
    public  TitleMsgAllView setMsg(String msg) {
        if (msg == null) {
            msg = "";
        }
        this.msgView.setText(msg);
        this.msg = msg;
        if(ShowType.SHOW_PHOTO==showType) {
            msgView.setVisibility(VISIBLE);
            msgView.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            msgView.setText("      查看");
        }else if(ShowType.SHOW_PHONE==showType) {
            subTitle.setVisibility(VISIBLE);
        }else if(ShowType.SHOW_PHOTO2==showType) {
            msgView.setVisibility(GONE);
            msgRightArrow.setVisibility(VISIBLE);
            msgRightArrow.setImageTintList(ColorStateList.valueOf(Color.parseColor("#8C8D8F")));
        }
        return this;
    }
    /**
     * The SHOW_EDIT_VERTICAL branch of setVG makes edit1 visible and the SHOW_EDIT branch hides
     * it, so this returns the editor matching those types.
     */
    public EditText getEdit() {
         if (edit1.getVisibility()==VISIBLE) {
             return edit1;
         }else{
             return edit ;
         }
    }
    public void setMsgColor(int color) {
        this.msgView.setTextColor(color);
    }
    /**
     * The text is also centred vertically so it stays in the middle of the taller box.
     */
    public void setMiniH (int miniH) {
        this.msgView.setMinimumHeight(miniH);
        this.msgView.setGravity(Gravity.CENTER_VERTICAL);
    }


    /**
     * Builds a plain text row with a 58dp minimum message height. A size or colour of -1 keeps the
     * default, and sizes go through setTextSize(float), so they are in sp. Because Color.WHITE
     * equals -1, passing white for either colour keeps the default. showArrow and showLine can
     * only switch those children on.
     */
    public  static TitleMsgAllView getTitleMsgAllView(Context context,
                                                      String title, String msg, boolean showLine,
                                                      boolean showArrow, int titleSize, int msgSize
            , int  titleColor , int msgColor, boolean titleBold , boolean msgBold ) {

        title =  SysUtil.isStrEmpty(title)? "":title;
        msg =    SysUtil.isStrEmpty(msg)? "":msg;
        // With no attributes every styled value in initView takes its default. The row therefore
        // starts as SHOW_TEXT with an invisible line and a 90dp title.
        TitleMsgAllView titleMsgAllView = new TitleMsgAllView(context);
        titleMsgAllView.setMiniH(DensityUtils.dp2px(context,58));
        titleMsgAllView.setTitle(title).setMsg(msg);

        if (-1!=titleSize) {
            titleMsgAllView.getTitleView().setTextSize(titleSize);
        }
        if (-1!=msgSize) {
            titleMsgAllView.getMsgView().setTextSize(msgSize);
        }
        if (titleBold) {
            titleMsgAllView.getTitleView().setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (msgBold) {
            titleMsgAllView.getMsgView().setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (-1!=titleColor) {
            titleMsgAllView.getTitleView().setTextColor(titleColor);
        }
        if (-1!=msgColor) {
            titleMsgAllView.getMsgView().setTextColor(msgColor);
        }

        if (showArrow) {
            titleMsgAllView.getMsgRightArrow().setVisibility(View.VISIBLE);
        }
        if (showLine) {
            titleMsgAllView.getLine().setVisibility(View.VISIBLE);
        }
        return titleMsgAllView;
    }
    public AppCompatTextView getMsgView() {
        return msgView;
    }


    public View getLine() {
        return line;
    }

    public ImageView getMsgRightArrow() {
        return msgRightArrow;
    }


    public TitleMsgAllView(Context context) {
        super(context);
        initView(context, null);
    }

    public TitleMsgAllView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TitleMsgAllView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    public void setShowRightArrow(boolean showRightArrow) {
        msgRightArrow.setVisibility(showRightArrow ?  View.VISIBLE: View.GONE);
    }


    /**
     * The layout is inflated with this row as parent, so the children attach to it. They are all
     * looked up before the attributes are read, because setVG, setTitle and setMsg below touch
     * them.
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;


        View view = LayoutInflater.from(context).inflate(R.layout.widget_title_msg_all_view, this);
        edit1 = view.findViewById(R.id.edit1);
        this.titleView = view.findViewById(R.id.title);
        this.msgView = view.findViewById(R.id.msg);
        this.icon = view.findViewById(R.id.icon);
        this.line = view.findViewById(R.id.line);

        iconImg = view.findViewById(R.id.iconImg);
        subTitle = view.findViewById(R.id.subTitle);
        circleText = view.findViewById(R.id.circleText);
        msgRightArrow = view.findViewById(R.id.msgRightArrow);
        edit = view.findViewById(R.id.edit);
        spinner = view.findViewById(R.id.spinner);

        // Each index is a position in the TitleMsgAllView styleable array and must stay in step
        // with its declared attributes.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleMsgAllView);
        if(ta != null) {

            String titleStr = ta.getString(17);
            String msgStr = ta.getString(2);
            boolean  showLine = ta.getBoolean(15, false);
            boolean  showIcon = ta.getBoolean(14, false);
            boolean  showMsgRightArrow = ta.getBoolean(12, false);
            boolean  showCircleText = ta.getBoolean(9, false);
            String  circleTextTxt = ta.getString(3);
            int titleTypeface = ta.getInt(20, 0);
            showType = ta.getInt(16, 0);
            // The value at index 1 feeds icon.setProgress below and is not a text colour; the
            // message text colour is msgColor2 from index 4.
            int msgColor = ta.getColor(1, KayoUtils.getColor(R.color.colorAccent));
            int titleColor = ta.getColor(18, Color.parseColor("#191D2D"));
            int msgColor2 = ta.getColor(4, Color.parseColor("#575961"));

            int circleTextBGColor = ta.getColor(8, KayoUtils.getColor(R.color.yellowLite));
            int circleTextColor = ta.getColor(10, KayoUtils.getColor(R.color.white));

            boolean  showIconImg = ta.getBoolean(11, false);

            int iconSrc = ta.getResourceId(19, -1);
            float titleTextSize = ta.getDimensionPixelSize(13,
                    KayoUtils.getDimen(R.dimen.sizeTextNormal));
            float msgTextSize = ta.getDimensionPixelSize(7,
                    KayoUtils.getDimen(R.dimen.sizeTextNormal));
            int minHeight = ta.getDimensionPixelSize(6,
                    KayoUtils.getDimen(R.dimen.sizeTextNormal));

            // Values other than 0 and 1 leave the typeface from the layout.
            if (titleTypeface == 0) {
                this.titleView.setTypeface(Typeface.DEFAULT);
            } else if (1==titleTypeface) {
                this.titleView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            this.msgView.setMinimumHeight(minHeight);
            this.msgView.setGravity(Gravity.CENTER_VERTICAL);

            // setVG runs before the visibility lines below, which then override it for the arrow,
            // circle text, icon image, line and progress icon. For example, with showLine false
            // the line ends INVISIBLE and keeps its space, and a SHOW_PHOTO2 arrow is hidden
            // unless attribute 12 is true.
            setVG();
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            this.msgView.setTextSize(TypedValue.COMPLEX_UNIT_PX, msgTextSize);



            this.titleView.setTextColor( titleColor);
            this.msgView.setTextColor(msgColor2);

            // An image is set only when showIconImg is on and a resource was given; -1 marks no
            // resource.
            if (showIconImg) {
                if (-1!=iconSrc)
                    iconImg.setImageResource(iconSrc);
            }

            this.circleText.setTextColor(circleTextColor);
            this.circleText.setBGcolor(circleTextBGColor);
            this.circleText.setText(circleTextTxt);
            this.msgRightArrow.setVisibility(showMsgRightArrow ? View.VISIBLE:View.GONE);
            this.circleText.setVisibility(showCircleText ? View.VISIBLE:View.GONE);
            this.iconImg.setVisibility(showIconImg ? View.VISIBLE : View.GONE);
            this.line.setVisibility(showLine?  View.VISIBLE : View.INVISIBLE);
            this.icon.setVisibility(showIcon ? View.VISIBLE : View.GONE);
            this.icon.setProgress(msgColor);

            // Defaults to 90dp. It is applied after setVG and setMsg, so it also replaces the
            // wider title width that the SHOW_PHOTO2 branch sets.
            int   width1 = ta.getDimensionPixelSize(21, DensityUtils.dp2px(context,90));

            if (titleStr != null) {
                setTitle(titleStr);
            }
            // Calling setMsg after setVG lets its type-specific label and arrow apply.
            if (msgStr != null) {
                setMsg(msgStr);
            }
            this.titleView.setWidth(width1);
            ta.recycle();
        }
    }


    public void setIconImg(int res) {
        iconImg.setVisibility(VISIBLE);
        iconImg.setImageDrawable(KayoUtils.getDrawable(res));
    }

    public void setPadding20() {
      this.setPadding(DensityUtils.dp2px(20), 0,DensityUtils.dp2px(20), 0);
    }

    /**
     * Every optional child except edit1 is reset to GONE and the line follows the showLine field;
     * edit1 is touched only by the two edit branches. Branches are tested in order, so 103 reaches
     * SHOW_PHOTO2 before the final branch for values above 100.
     */
    private void setVG() {
        edit.setVisibility(GONE);
        spinner.setVisibility(GONE);
        msgView.setVisibility(GONE);
        icon.setVisibility(GONE);
        iconImg.setVisibility(GONE);
        msgRightArrow.setVisibility(GONE);
        circleText.setVisibility(GONE);
        subTitle.setVisibility(GONE);
        line.setVisibility(showLine?  View.VISIBLE : View.GONE);
        if(ShowType.SHOW_TEXT == showType) {//普通字符串
            msgView.setVisibility(VISIBLE);
        }else if(ShowType.SHOW_EDIT == showType) {//输入
            edit.setVisibility(VISIBLE);
            edit1.setVisibility(GONE);
        }else if(ShowType.SHOW_SPINNER == showType) {//spinner
            spinner.setVisibility(VISIBLE);
        }else if(ShowType.SHOW_TIME == showType) {
            msgView.setVisibility(VISIBLE);
            msgView.setTextColor(KayoUtils.getColor(R.color.colorAccent));
        }else if(ShowType.SHOW_PHOTO == showType) {//大图显示
            msgView.setVisibility(VISIBLE);
            msgView.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            msgView.setText("  查看");
            // Opens the images listed in msg when the label is tapped.
            msgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // split drops trailing empty strings, so an empty msg becomes "," and splits
                    // into no pieces, and the toast shows. For "a.jpg,,b.jpg" the empty middle
                    // piece is skipped, and the two others pass through KayoUtils.getImgAddress
                    // before opening.
                    String imgUrl = msg +",";
                    String[] urls = imgUrl.split(",");
                    List<ShowImgData> strs = new ArrayList<>();
                    if (urls != null) {
                        for (String str : urls) {
                            if (!SysUtil.isStrEmpty(str)) {
                                str = KayoUtils.getImgAddress(str);
                                ShowImgData photoData = new ShowImgData();
                                photoData.setUrl(str);
                                strs.add(photoData);
                            }
                        }
                    }
                    if (SysUtil.isListEmpty(strs)) {
                        ToastUtils.showOnceLong(context,"没有图片");
                    }else {
                        FileUtils.showBigImgUrlPath(context, strs);
                    }

                }
            });
        }else if(ShowType.SHOW_EDIT_VERTICAL == showType) {//竖版编辑
            edit.setVisibility(GONE);
            edit1.setVisibility(VISIBLE);
        }else if(ShowType.SHOW_PHONE == showType) {//可拨打电话显示
            subTitle.setVisibility(VISIBLE);
            msgView.setVisibility(VISIBLE);
            subTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog appears only when KayoUtils.isNo(msg) is true. The positive
                    // button casts context to Activity, so the row must be created with an
                    // Activity context.
                    if (KayoUtils.isNo(msg)) {
                        DialogUtils.showDialog(context, "确认提示", "您确定要给" + msg + "拨打电话",
                                " 拨打", "取消", new DialogUtils.DialogOKCancelListener() {
                                    @Override
                                    public void positive() {
                                        IntentUtils.callPhone((Activity) context, msg);
                                    }

                                    @Override
                                    public void negative() {

                                    }
                                });
                    }
                }

            });
        }
        else if(ShowType.SHOW_PHOTO2 == showType) {//可查看大图小图显示item里面
            msgRightArrow.setVisibility(VISIBLE);
            // The title width is the window width less 50dp; on a 1080px window at density 3 that
            // is 1080 - 150 = 930px.
            float w = KayoUtils.getWindowWith(context) - DensityUtils.dp2px(context,50);
            titleView.setWidth((int)w);
            // Here the whole row is the click target. Unlike SHOW_PHOTO, the pieces are not
            // filtered, so an empty middle piece in "a,,b" still becomes an entry. An empty msg
            // passes an empty list on.
            this.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String imgUrl = msg +",";
                    String[] urls = imgUrl.split(",");
                    if (urls != null) {
                        List<ShowImgData> strs = new ArrayList<>();
                        for (String str : urls) {
                            str = KayoUtils.getImgAddress(str);
                            ShowImgData photoData = new ShowImgData();
                            photoData.setUrl(str);
                            strs.add(photoData);
                        }
                        FileUtils.showBigImgUrlPath(context, strs);
                    }else {
                        ToastUtils.showOnceLong(context,"没有图片");
                    }

                }
            });
        }
        else if(showType > 100) {//普通字符串
            msgView.setVisibility(VISIBLE);
        }
    }
}
