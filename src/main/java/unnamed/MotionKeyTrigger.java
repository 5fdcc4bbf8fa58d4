/*
 * Holds the settings of a MotionLayout key that fires actions when the motion position crosses a
 * threshold or when views collide. loadAttributes reads the KeyTrigger styleable attributes from
 * XML. It translates each attribute index through AttributeTypeMap into a small type code and
 * stores the value in the matching public field. fillBounds copies a child view's bounds into a
 * caller-supplied rectangle, optionally passed through the view's transform.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.R;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;

/**
 * An Motion Key class for triggering actions by crossing threshold.
 */
public class MotionKeyTrigger extends MotionKeyBase {

    private static final String TAG = "KeyTrigger";
    public String onCrossName = null;
    public String onNegativeCrossName = null;
    public String onPositiveCrossName = null;
    public int triggerReceiverId = -1;
    public int triggerId = -1;
    public View triggerView = null;
    public float triggerSlack = 0.1f; // 10% precision for trigger
    public boolean fireOnCross = true;
    public boolean fireOnNegativeCross = true;
    public boolean fireOnPositiveCross = true;
    public Method crossMethod;
    public Method negativeCrossMethod;
    public Method positiveCrossMethod;
    public float lastPosition;
    /**
     * Stays NaN unless loadAttributes reads a framePosition attribute.
     */
    public float framePosition = Float.NaN;

    public boolean postLayoutCollision = false;
    public int triggerOnCollisionId = -1;
    public RectF startRect = new RectF();
    public RectF endRect = new RectF();

    public MotionKeyTrigger() {
        // Gives each instance its own empty map in the inherited customValues field.
        customValues = new HashMap<>();
    }

    /**
     * Overwrites mRect with the child's layout-time left, top, right and bottom. With post true
     * the rectangle is then mapped through the view's matrix, so translation, scale or rotation
     * applied after layout change the result.
     */
    public final void fillBounds(RectF mRect, View child, boolean post) {
        mRect.top = child.getTop();
        mRect.bottom = child.getBottom();
        mRect.left = child.getLeft();
        mRect.right = child.getRight();
        if (post) {
            child.getMatrix().mapRect(mRect);
        }
    }
    @Override
    public void loadAttributes(Context context, AttributeSet attrs) {
        // Only attributes present in attrs appear in the index list, so fields with no XML value
        // keep their defaults.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.KeyTrigger);
        SparseIntArray mAttrMap = AttributeTypeMap.attributeTypes;
        int count = array.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = array.getIndex(i);
            // An index missing from attributeTypes maps to 0, which matches no case and is logged
            // by the default branch.
            switch (mAttrMap.get(attr)) {
                case AttributeTypeMap.ON_CROSS:
                    onCrossName = array.getString(attr);
                    break;
                case AttributeTypeMap.ON_POSITIVE_CROSS:
                    onPositiveCrossName = array.getString(attr);
                    break;

                case AttributeTypeMap.ON_NEGATIVE_CROSS:
                    onNegativeCrossName = array.getString(attr);
                    break;

                case AttributeTypeMap.TRIGGER_SLACK:
                    triggerSlack = array.getFloat(attr, triggerSlack);
                    break;

                case AttributeTypeMap.TRIGGER_ID:
                    triggerId = array.getResourceId(attr, triggerId);
                    break;

                case AttributeTypeMap.TRIGGER_COLLISION_ID:
                    triggerOnCollisionId = array.getResourceId(attr, triggerOnCollisionId);
                    break;

                case AttributeTypeMap.TRIGGER_COLLISION_VIEW:
                    // In the layout editor the value is first read as a resource id, and only if
                    // that gives -1 is it read as a view name. At runtime the value's type
                    // decides: a string goes to motionTargetName and anything else to
                    // motionTarget.
                    if( MotionLayout.IS_IN_EDIT_MODE) {
                        if ((motionTarget = array.getResourceId(attr, motionTarget)) == -1) {
                            motionTargetName = array.getString(attr);
                        }

                    } else {
                        TypedValue value = array.peekValue(attr);
                        if (value.type == TypedValue.TYPE_STRING) {
                            motionTargetName  = array.getString(attr);
                        } else {
                            motionTarget  = array.getResourceId(attr, motionTarget);
                        }
                    }
                    break;

                case AttributeTypeMap.POST_LAYOUT:
                    postLayoutCollision = array.getBoolean(attr, postLayoutCollision);
                    break;

                case AttributeTypeMap.FRAME_POS:
                    // The integer attribute is a percentage kept in defaultFramePosition;
                    // framePosition adds half a percent and divides by 100, so 40 becomes (40 +
                    // 0.5) / 100 = 0.405.
                    framePosition = ((defaultFramePosition = array.getInteger(
                            attr, defaultFramePosition)
                        ) + 0.5f) / 100f;
                    break;
                case AttributeTypeMap.TRIGGER_RECEIVER:
                    triggerReceiverId  = array.getResourceId(attr, triggerReceiverId);
                    break;
                default:
                    Log.e(TAG, "unused attribute 0x" + Integer.toHexString(attr)
                            + "   " + mAttrMap.get(attr));
                    break;
            }
        }
    }

    @Override
    public void addCustomValues(HashMap<String, AttributeValue> customValues) {

    }

    @Override
    public void addAttributeNames(HashSet<String> atributeNames) {
    }

    /**
     * Maps KeyTrigger styleable indices to the local type codes that loadAttributes switches on.
     */
    public static class AttributeTypeMap {

        public static SparseIntArray attributeTypes = new SparseIntArray();

        private static final int ON_CROSS = 4;
        private static final int ON_NEGATIVE_CROSS = 1;
        private static final int ON_POSITIVE_CROSS = 2;
        private static final int POST_LAYOUT = 10;
        private static final int TRIGGER_COLLISION_ID = 9;
        private static final int TRIGGER_COLLISION_VIEW = 7;
        private static final int TRIGGER_ID = 6;
        private static final int TRIGGER_RECEIVER = 11;
        private static final int TRIGGER_SLACK = 5;
        private static final int FRAME_POS = 8;

        static {
            // These codes are written as literals and must stay equal to the constants above, or
            // attributes land in the wrong case or the default branch. The motionTarget attribute
            // maps to the collision-view code.
            attributeTypes.append(R.styleable.KeyTrigger_framePosition, 8);
            attributeTypes.append(R.styleable.KeyTrigger_onCross, 4);
            attributeTypes.append(R.styleable.KeyTrigger_onNegativeCross, 1);
            attributeTypes.append(R.styleable.KeyTrigger_onPositiveCross, 2);
            attributeTypes.append(R.styleable.KeyTrigger_motionTarget, 7);
            attributeTypes.append(R.styleable.KeyTrigger_triggerId, 6);
            attributeTypes.append(R.styleable.KeyTrigger_triggerSlack, 5);
            attributeTypes.append(R.styleable.KeyTrigger_motion_triggerOnCollision, 9);
            attributeTypes.append(R.styleable.KeyTrigger_motion_postLayoutCollision, 10);
            attributeTypes.append(R.styleable.KeyTrigger_triggerReceiver, 11);
        }
    }
}
