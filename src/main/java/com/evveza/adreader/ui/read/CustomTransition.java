/*
 * A transition set that plays a fade out, a fade in, a bounds change, a slide and a transform
 * change one after another rather than all together. Both constructors append the same five
 * transitions, so code-built and XML-inflated instances behave alike.
 */
package com.evveza.adreader.ui.read;

import android.content.Context;
import android.util.AttributeSet;

import androidx.transition.ChangeBounds;
import androidx.transition.ChangeTransform;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.TransitionSet;

public class CustomTransition extends TransitionSet {


    public CustomTransition() {
        initTransitions();
    }

    private void initTransitions(){
        setOrdering(ORDERING_SEQUENTIAL);  //动画依次执行
        addTransition(new Fade(Fade.OUT))   //Scene 元素退场消失
                .addTransition(new Fade(Fade.IN)) //Scene 元素入场出现
                .addTransition(new ChangeBounds()) //Scene 元素位移 & 尺寸改变动画
                .addTransition(new Slide())        //Scene 元素滑入滑出
                .addTransition(new ChangeTransform()); //Scene 元素缩放、旋转
    }

    /**
     * The XML-inflation constructor also calls initTransitions, so it gets the same five children.
     */
    public CustomTransition(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTransitions();
    }
}
