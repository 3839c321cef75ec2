/*
 * Text view that applies a typeface chosen by an XML enum index and can paint its text with a
 * rotated linear gradient. The constructors read the attributes once. onLayout rebuilds the
 * gradient shader on each layout pass from the current size. setMyTypeface maps the index to a
 * system font or to one of the typefaces held by App, and the text setters route strings through
 * ViewUtils3.
 */
package co.renrara.morkva.utils.customviews

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import co.renrara.morkva.App
import co.renrara.morkva.R
import co.renrara.morkva.utils.kotlin_extensions.getColorFromRes
import java.util.regex.Pattern
import android.support.v7.widget.AppCompatTextView
import timber.log.Timber
import unnamed.ViewUtils3

class ModTextView : AppCompatTextView {

    private var typeface: Int = 0
    private var isTextGradient = false
    private var gradientStartColor: Int = 0
    private var gradientEndColor: Int = 0
    private var gradientAngle: Int = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setCustomTypeface(context, attrs, 0)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setCustomTypeface(context, attrs, defStyleAttr)
    }

    /**
     * The shader depends on width and height, which are known only after layout, so it is rebuilt
     * here rather than in the constructor.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (isTextGradient) {
            val w = width
            val h = height

            setGradientText(w, h)
            invalidate()
        }
    }

    private fun setCustomTypeface(context: Context, attrs: AttributeSet, defStyleAttr: Int) {

        // The indices read below are positions in the ModTextView styleable: 0 is the shadow flag,
        // 1 the gradient flag, 2 the angle, 3 the end color, 4 the start color and 5 the typeface.
        val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.ModTextView,
                defStyleAttr,
                0)

        val hasShadow: Boolean = a.getBoolean(0, false)

        // The stored value is a MyTypeface ordinal; the default picks ROBOTO, ordinal 1.
        typeface = a.getInt(5, MyTypeface.ROBOTO.ordinal)

        isTextGradient = a.getBoolean(1, false)
        if (isTextGradient) {
            gradientStartColor = a.getColor(4, getColorFromRes(context, R.color.gradient_pink))
            gradientEndColor = a.getColor(3, getColorFromRes(context, R.color.gradient_orange))
            gradientAngle = a.getInt(2, 0)
        }

        a.recycle()

        // A 2 px black shadow, offset 1 px right and 1 px down.
        if (hasShadow) setShadowLayer(2f, 1f, 1f, Color.BLACK)

        setMyTypeface(typeface)
    }

    private fun setGradientText(weight: Int, height: Int) {
        Timber.d("weight = %s height = %s", weight, height)
        // The gradient runs along the diagonal from top-left to bottom-right and repeats beyond
        // it.
        val textShader = LinearGradient(0f,
                0f,
                weight.toFloat(),
                height.toFloat(),
                gradientStartColor,
                gradientEndColor,
                Shader.TileMode.REPEAT)
        val matrix = Matrix()
        // Rotation by gradientAngle degrees is about the view's center; for a 200x100 view the
        // pivot is (100, 50).
        matrix.preRotate(gradientAngle.toFloat(),
                weight.toFloat() / 2f,
                height.toFloat() / 2f)
        textShader.setLocalMatrix(matrix)
        paint.shader = textShader
    }

    fun setMyTypeface(typefaceIndex: Int) {
        var typeface = (context.applicationContext as App).regularTypeface

        // Values with no branch, including ROBOTO's ordinal, keep the App's regular typeface.
        when (typefaceIndex) {

            MyTypeface.ROBOTO_MEDIUM.ordinal -> {
                typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            }

            MyTypeface.ROBOT_LIGHT.ordinal -> {
                typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
            }

            MyTypeface.AVENIRNEXT_DEMI_BOLD.ordinal -> {
                typeface = (context.applicationContext as App).demiBoldTypeface
            }

            MyTypeface.AVENIRNEXT_MEDIUM.ordinal -> {
                typeface = (context.applicationContext as App).mediumTypeface
            }

            MyTypeface.AVENIRNEXT_REGULAR.ordinal -> {
                typeface = (context.applicationContext as App).regularTypeface
            }

            MyTypeface.AVENIRNEXT_BOLD.ordinal -> {
                typeface = (context.applicationContext as App).boldTypeface
            }

            MyTypeface.SACRAMENTO.ordinal -> {
                typeface = (context.applicationContext as App).scriptTypeface
            }
        }

        setTypeface(typeface)
    }

    fun setFeedText(text: String) {
        val applicationContext = context.applicationContext
        // Text containing any Cyrillic character switches to the App's script typeface before it
        // is set; otherwise the current typeface stays.
        if (Pattern.matches(".*\\p{InCyrillic}.*", text)) {
            setTypeface((applicationContext as App).scriptTypeface)
            ViewUtils3.setSydalioText(this, text)
        } else {
            ViewUtils3.setSydalioText(this, text)
        }
    }

    fun setSydalioText(stringResId: Int) {
        val text: String = ViewUtils3.getSydalioString(stringResId, "")
        ViewUtils3.setSydalioText(this, text)

    }

    /**
     * Ordinals are the values stored in XML and passed to setMyTypeface, so reordering the entries
     * changes which font each layout gets.
     */
    enum class MyTypeface {
        SACRAMENTO, ROBOTO, ROBOT_LIGHT, ROBOTO_MEDIUM, AVENIRNEXT_BOLD, AVENIRNEXT_DEMI_BOLD, AVENIRNEXT_MEDIUM, AVENIRNEXT_REGULAR
    }

}
