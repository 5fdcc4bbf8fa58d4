/*
 * Keyframe that records where a target view sits along a motion path at one frame, filled from XML
 * attributes. load reads the styled attribute array and maps each attribute index through
 * AttributeMapper's table to a small case code. It stores the value in this class's fields or in
 * inherited ones such as motionTarget, framePosition and curveFitType. The float percentages start
 * as NaN, which marks a value that no attribute set. addValues contributes nothing.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseIntArray;
import android.util.TypedValue;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.R;

import java.util.HashMap;

public class KeyPosition extends y3 {
    private static final String TAG = "KeyPosition";

    public String transitionEasing = null;
    /**
     * Stays -1 unless a pathMotionArc attribute is present.
     */
    public int pathMotionArc = -1;
    public int drawPath = 0;
    public float percentWidth = Float.NaN;
    public float percentHeight = Float.NaN;
    public float percentX = Float.NaN;
    public float percentY = Float.NaN;
    public int keyPositionType = 0;

    public KeyPosition() {

    }

    /**
     * Leaves the attribute map unchanged.
     */
    @Override
    public void addValues(HashMap<String, AttributeValue> attributes) {
    }

    @Override
    public void load(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KeyPosition);
        SparseIntArray mapping = AttributeMapper.mappings;
        int indexCount = a.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = a.getIndex(i);
            // For an attribute index missing from the table, SparseIntArray returns 0. No case
            // matches 0, so such an attribute falls to the default branch and is only logged.
            switch (mapping.get(attr)) {
                case AttributeMapper.TARGET_ID:
                    // In the layout editor the target is read as a resource id first, and the raw
                    // string is kept as targetName only when the id is still -1. At runtime the
                    // value's type decides: a string becomes targetName, and anything else becomes
                    // a resource id.
                    if (MotionLayout.IS_IN_EDIT_MODE) {
                        motionTarget = a.getResourceId(attr, motionTarget);
                        if (motionTarget == -1) {
                            targetName = a.getString(attr);
                        }
                    } else {
                        if (a.peekValue(attr).type == TypedValue.TYPE_STRING) {
                            targetName = a.getString(attr);
                        } else {
                            motionTarget = a.getResourceId(attr, motionTarget);
                        }
                    }
                    break;
                case AttributeMapper.TRANSITION_EASING:
                    // A string easing is kept verbatim. An integer value indexes
                    // EasingTypes.VALUES, so an integer 0 picks VALUES[0].
                    if (a.peekValue(attr).type == TypedValue.TYPE_STRING) {
                        transitionEasing = a.getString(attr);
                    } else {
                        transitionEasing = EasingTypes.VALUES[a.getInteger(attr, 0)];
                    }
                    break;
                case AttributeMapper.CURVE_FIT:
                    curveFitType = a.getInteger(attr, curveFitType);
                    break;
                case AttributeMapper.FRAME_POSITION:
                    framePosition = a.getInt(attr, framePosition);
                    break;
                case AttributeMapper.DRAW_PATH:
                    drawPath = a.getInt(attr, drawPath);
                    break;
                case AttributeMapper.PERCENT_X:
                    percentX = a.getFloat(attr, percentX);
                    break;
                case AttributeMapper.PERCENT_Y:
                    percentY = a.getFloat(attr, percentY);
                    break;
                case AttributeMapper.SIZE_PERCENT:
                    // sizePercent writes one value into both width and height, using the current
                    // percentHeight as the default.
                    percentHeight = percentWidth = a.getFloat(attr, percentHeight);
                    break;
                case AttributeMapper.PERCENT_WIDTH:
                    percentWidth = a.getFloat(attr, percentWidth);
                    break;
                case AttributeMapper.PERCENT_HEIGHT:
                    percentHeight = a.getFloat(attr, percentHeight);
                    break;
                case AttributeMapper.PATH_MOTION_ARC:
                    pathMotionArc = a.getInt(attr, pathMotionArc);
                    break;
                case AttributeMapper.KEY_POSITION_TYPE:
                    keyPositionType = a.getInt(attr, keyPositionType);
                    break;
                default:
                    Log.e(TAG, "unused attribute 0x" + Integer.toHexString(attr) + "   " + mapping.get(attr));
            }
        }
        // This only logs; loading still completes when framePosition is still -1.
        if (framePosition == -1) {
            Log.e(TAG, "no frame position");
        }
    }

    /**
     * Static table from styleable attribute index to the case codes used by load's switch. The
     * codes start at 1, so the 0 returned for unknown keys never matches a case.
     */
    public static class AttributeMapper {
        static final int TARGET_ID = 1;
        static final int FRAME_POSITION = 2;
        static final int TRANSITION_EASING = 3;
        static final int CURVE_FIT = 4;
        static final int DRAW_PATH = 5;
        static final int PERCENT_X = 6;
        static final int PERCENT_Y = 7;
        static final int SIZE_PERCENT = 8;
        static final int KEY_POSITION_TYPE = 9;
        static final int PATH_MOTION_ARC = 10;
        static final int PERCENT_WIDTH = 11;
        static final int PERCENT_HEIGHT = 12;

        public static SparseIntArray mappings;

        static {
            mappings = new SparseIntArray();
            mappings.append(R.styleable.KeyPosition_motionTarget, TARGET_ID);
            mappings.append(R.styleable.KeyPosition_framePosition, FRAME_POSITION);
            mappings.append(R.styleable.KeyPosition_transitionEasing, TRANSITION_EASING);
            mappings.append(R.styleable.KeyPosition_curveFit, CURVE_FIT);
            mappings.append(R.styleable.KeyPosition_drawPath, DRAW_PATH);
            mappings.append(R.styleable.KeyPosition_percentX, PERCENT_X);
            mappings.append(R.styleable.KeyPosition_percentY, PERCENT_Y);
            mappings.append(R.styleable.KeyPosition_keyPositionType, KEY_POSITION_TYPE);
            mappings.append(R.styleable.KeyPosition_sizePercent, SIZE_PERCENT);
            mappings.append(R.styleable.KeyPosition_percentWidth, PERCENT_WIDTH);
            mappings.append(R.styleable.KeyPosition_percentHeight, PERCENT_HEIGHT);
            mappings.append(R.styleable.KeyPosition_pathMotionArc, PATH_MOTION_ARC);
        }
    }
}
