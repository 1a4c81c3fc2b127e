/*
 * Builds a car number entry widget from a row of eight TextView boxes, with a transparent EditText
 * stacked over them that actually receives the input. The TextWatcher installed by
 * carNumberChanged copies each typed character into its own box, so the boxes stay blank unless
 * that binding adapter is applied. The companion's adapters bind the EditText text two-way to a
 * carNumber attribute, always read back uppercased, and can attach a click listener to the first
 * box. setupView must have run before any adapter is used, because etInput and tvProvince are only
 * assigned there.
 */
package cn.melrolin.tfblue_ticket.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

import cn.melrolin.tfblue_ticket.R

import com.sellatra.commonlib.base.BaseApplication
import com.sellatra.commonlib.util.DeviceInfo
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.commonlib.util.extension.dp2px

import java.util.Locale

class CarNumberInput : RelativeLayout {
    private val inputLength = 8
    private lateinit var ctx: Context
    /**
     * Box side in px is the screen width minus 23dp on each side and seven 10dp gaps, split over
     * eight boxes with integer division. For example, on a 1080px screen where 23dp and 10dp come
     * to 69px and 30px, the side is (1080 - 138 - 210) / 8 = 91.
     */
    private val measureWidth = (DeviceInfo.screenWidth - 23f.dp2px() * 2 - 10f.dp2px() * (inputLength - 1)) / inputLength
    /**
     * These square params are used by boxes 1 to 7, and setupView gives only them an 8dp left
     * margin, so the first box sits flush left.
     */
    private val averageLp = LinearLayout.LayoutParams(measureWidth, measureWidth)
    private val provinceLp = LinearLayout.LayoutParams(measureWidth, measureWidth)

    private lateinit var tvProvince: TextView
    lateinit var etInput: EditText
    val tvList = arrayListOf<TextView>()

    /**
     * 删除键：仅剩一个字符时拦截，否则交由系统处理；其余按键事件均拦截
     */
    private val onKeyListener = OnKeyListener { v, keyCode, event ->
        val editText = v as EditText
        // Returning true consumes the event, so every key-up and every non-delete key-down is
        // swallowed. Delete is consumed only when exactly one character is left, so a delete key
        // event never empties the field.
        if (event?.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DEL) editText.text.length == 1
            else true
        } else true
    }

    /**
     * 只允许输入数字 + 英文（不分大小写，不含I、O）
     */
    private val digitsKeyListener = object : DigitsKeyListener(Locale.CHINA) {
        override fun getAcceptedChars(): CharArray {
            return "0123456789abcdefghjklmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray()
        }

        //设置输入法输入类型
        override fun getInputType(): Int {
            return InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // This is the only constructor that calls setupView, and it throws on a null context.
        ctx = context!!
        setupView()
    }

    private fun setupView() {
        averageLp.setMargins(8f.dp2px(), 0, 0, 0)

        //初始化LinearLayout
        val lp = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val ll = LinearLayout(ctx).apply {
            setBackgroundColor(Color.parseColor("#FFFFFF"))
            layoutParams = lp
        }

        //初始化EditText
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The EditText is invisible but full width and is added after the box row, so it sits on
        // top and takes the taps and keyboard input. The length filter caps the text at eight
        // characters, one per box.
        etInput = EditText(ctx).apply {
            alpha = 0.0f
            background = null
            keyListener = digitsKeyListener
            setOnKeyListener(onKeyListener)
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(inputLength))
            isCursorVisible = false
            params.setMargins(DeviceInfo.screenWidth / 5, 0, 0, 0)
            layoutParams = params
        }

        //添加车牌号字符控件
        for (i in 0 until inputLength) {
            addTextView(ll, i)
        }

        addView(ll)
        addView(etInput)

        // Each tap moves the cursor to the end, so new characters always append after the last
        // filled box instead of being inserted in the middle.
        etInput.setOnClickListener {
            etInput.setSelection(etInput.text.toString().length)
        }
    }

    /**
     * 添加TextView
     */
    private fun addTextView(ll: LinearLayout, index: Int) {
        val textView = TextView(ctx)
        // Boxes are added to tvList in index order, which is what lets the TextWatcher write
        // character i into tvList[i].
        if (index == 0) {
            textView.layoutParams = provinceLp
            tvProvince = textView
            tvList.add(textView)
        } else {
            textView.layoutParams = averageLp
            tvList.add(textView)
        }

        // The eighth box gets the green dashed background, and all other boxes get the grey one.
        if (index == 7) {
            textView.apply {
                setBackgroundResource(R.drawable.line_dash_green)
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#333333"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                isAllCaps = true
                typeface = Typeface.DEFAULT_BOLD

                ll.addView(this)
            }
        } else {
            textView.apply {
                setBackgroundResource(R.drawable.line_dash_999999_ffffff)
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#333333"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                isAllCaps = true
                typeface = Typeface.DEFAULT_BOLD

                ll.addView(this)
            }
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter(value = ["provinceOnClickListener"], requireAll = false)
        fun bindingListener(view: CarNumberInput, provinceOnClickListener: View.OnClickListener?) {
            // A null listener is ignored, so binding null does not remove a click listener set
            // earlier.
            provinceOnClickListener?.let {
                view.tvProvince.apply { setOnClickListener(it) }
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["carNumber"], requireAll = false)
        fun setCarNumber(view: CarNumberInput, value: String?) {
            val viewText = view.etInput.text.toString().uppercase(Locale.getDefault())
            // Null and empty values are skipped, so binding cannot clear the field. The equality
            // check ends the two-way loop: a model value "abc" differs from the view's "ABC", so
            // setText runs, the watcher reports "ABC", and the next call finds the values equal
            // and stops.
            value?.let { if (it.isNotEmpty() && it.trim() != viewText) view.etInput.setText(value) }
        }

        @JvmStatic
        @InverseBindingAdapter(attribute = "carNumber", event = "setCarNumberChangedListener")
        fun getCarNumber(view: CarNumberInput) = view.etInput.text.toString().uppercase(Locale.getDefault())

        @JvmStatic
        @BindingAdapter(value = ["setCarNumberChangedListener"], requireAll = false)
        fun carNumberChanged(view: CarNumberInput, listener: InverseBindingListener) {
            view.etInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    Log.e("****当前车牌号****", view.etInput.text.toString())

                    // Keeps the cursor at the end even after a programmatic setText, then tells
                    // data binding to read the value back through getCarNumber.
                    view.etInput.setSelection(view.etInput.text.toString().length)
                    listener.onChange()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val inputString = s.toString()

                    // Writes character i into box i and blanks every box past the text length, so
                    // deletions clear the trailing boxes. For example, "A1" fills boxes 0 and 1
                    // and empties boxes 2 to 7.
                    view.tvList.indices.forEach {
                        view.tvList[it].text = if (it < inputString.length) "${inputString[it]}" else ""
                    }

                    // Hides the soft keyboard once all eight boxes are filled.
                    if (inputString.length == view.tvList.size) KayoUtils.hideInput(BaseApplication.context, view.etInput)
                }
            })
        }
    }
}
