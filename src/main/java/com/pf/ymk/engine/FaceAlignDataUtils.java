/*
 * Turns a flat list of landmark points into a UIFaceAlignmentData, with one structured part per
 * face feature. fillAlignData first checks that the list holds at least landmarkCount (51) points,
 * then calls each build method and stores its result in the caller's object. Each build method
 * reads fixed positions in the list, given by the ordinals of SB_Face_LandmarkType, and copies
 * their x and y into new FacePoint objects grouped by feature. The only shared state is the set of
 * static index constants, so whatever fills the list and the enum order must agree on which point
 * sits at which position.
 */
package com.pf.ymk.engine;

import android.graphics.PointF;

import com.torletro.youcammakeup.jniproxy.FaceEye;
import com.torletro.youcammakeup.jniproxy.FaceForehead;
import com.torletro.youcammakeup.jniproxy.FaceMouth;
import com.torletro.youcammakeup.jniproxy.FaceNose;
import com.torletro.youcammakeup.jniproxy.FacePoint;
import com.torletro.youcammakeup.jniproxy.FaceShape;
import com.torletro.youcammakeup.jniproxy.UIFaceAlignmentData;
import com.torletro.youcammakeup.jniproxy.UIFaceBrow;
import com.torletro.youcammakeup.jniproxy.UIFaceChin;
import com.torletro.youcammakeup.jniproxy.UIFaceEar;
import com.pf.common.utility.Log;

import java.util.List;

public class FaceAlignDataUtils {
    /**
     * The index of the landmarks in the point list.
     */
    enum SB_Face_LandmarkType {
        /**
         * A constant's ordinal is its list position, so inserting, removing or reordering a
         * constant moves every later index and changes which point each feature reads; some
         * features are not stored contiguously, for example the nose uses 18 to 21 plus 47.
         */
        SB_LEFT_BROW_LEFT, SB_LEFT_BROW_TOP, SB_LEFT_BROW_RIGHT, SB_LEFT_BROW_BOTTOM,   // idx 0~3
        SB_LEFT_EYE_LEFT, SB_LEFT_EYE_TOP, SB_LEFT_EYE_RIGHT, SB_LEFT_EYE_BOTTOM, SB_LEFT_EYE_CENTER,   // idx 4~8
        SB_RIGHT_BROW_LEFT, SB_RIGHT_BROW_TOP, SB_RIGHT_BROW_RIGHT, SB_RIGHT_BROW_BOTTOM,            // idx 9~12
        SB_RIGHT_EYE_LEFT, SB_RIGHT_EYE_TOP, SB_RIGHT_EYE_RIGHT, SB_RIGHT_EYE_BOTTOM, SB_RIGHT_EYE_CENTER,  // idx 13~17
        SB_NOSE_LEFT, SB_NOSE_TOP, SB_NOSE_RIGHT, SB_NOSE_BOTTOM,                 // idx 18~21
        SB_MOUTH_LEFT_CORNER, SB_MOUTH_TOP_LIP_1, SB_MOUTH_TOP_LIP_2, SB_MOUTH_RIGHT_CORNER, SB_MOUTH_BOTTOM_LIP_1, SB_MOUTH_BOTTOM_LIP_2,  // idx 22~27
        SB_CHIN, // idx 28
        SB_LEFT_EAR_TOP, SB_LEFT_EAR_BOTTOM, //idx 29~30
        SB_LEFT_FACE_SHAPE_1, SB_LEFT_FACE_SHAPE_2, // idx 31~32
        SB_RIGHT_EAR_TOP, SB_RIGHT_EAR_BOTTOM, //idx 33~34
        SB_RIGHT_FACE_SHAPE_1, SB_RIGHT_FACE_SHAPE_2, // idx 35~36
        SB_MOUTH_INTERP_TOP_RIGHT, SB_MOUTH_INTERP_TOP_LEFT, // idx 37~38
        SB_MOUTH_INTERP_BOTTOM_RIGHT, SB_MOUTH_INTERP_BOTTOM_LEFT, // idx 39~40
        SB_MOUTH_INTERP_INNER_RIGHT, SB_MOUTH_INTERP_INNER_LEFT, // idx 41~42
        SB_MOUTH_INTERP_UPPER_LEFT, SB_MOUTH_INTERP_UPPER_RIGHT, // idx 43~44
        SB_MOUTH_INTERP_LOWER_LEFT, SB_MOUTH_INTERP_LOWER_RIGHT, // idx 45~46
        SB_NOSE_BRIDGE_TOP, // idx 47
        SB_FOREHEAD_MIDDLE, // idx 48
        SB_FOREHEAD_LEFT,  // idx 49
        SB_FOREHEAD_RIGHT,  // idx 50
        /**
         * Not a landmark: its ordinal, 51, counts the constants before it and becomes
         * landmarkCount, so it has to stay last.
         */
        SB_LANDMARK_AMOUNT
    }

    /**
     * Ordinals are read once, at class initialization, into plain int constants that the build
     * methods use as list indices; for example leftBrowLeftIndex is 0 and rightEyeCenterIndex is
     * 17.
     */
    final static int leftBrowLeftIndex = SB_Face_LandmarkType.SB_LEFT_BROW_LEFT.ordinal();
    final static int leftBrowTopIndex = SB_Face_LandmarkType.SB_LEFT_BROW_TOP.ordinal();
    final static int leftBrowRightIndex = SB_Face_LandmarkType.SB_LEFT_BROW_RIGHT.ordinal();
    final static int leftBrowBottomIndex = SB_Face_LandmarkType.SB_LEFT_BROW_BOTTOM.ordinal();
    final static int leftEyeLeftIndex = SB_Face_LandmarkType.SB_LEFT_EYE_LEFT.ordinal();
    final static int leftEyeTopIndex = SB_Face_LandmarkType.SB_LEFT_EYE_TOP.ordinal();
    final static int leftEyeRightIndex = SB_Face_LandmarkType.SB_LEFT_EYE_RIGHT.ordinal();
    final static int leftEyeBottomIndex = SB_Face_LandmarkType.SB_LEFT_EYE_BOTTOM.ordinal();
    final static int leftEyeCenterIndex = SB_Face_LandmarkType.SB_LEFT_EYE_CENTER.ordinal();
    final static int rightBrowLeftIndex = SB_Face_LandmarkType.SB_RIGHT_BROW_LEFT.ordinal();
    final static int rightBrowTopIndex = SB_Face_LandmarkType.SB_RIGHT_BROW_TOP.ordinal();
    final static int rightBrowRightIndex = SB_Face_LandmarkType.SB_RIGHT_BROW_RIGHT.ordinal();
    final static int rightBrowBottomIndex = SB_Face_LandmarkType.SB_RIGHT_BROW_BOTTOM.ordinal();
    final static int rightEyeLeftIndex = SB_Face_LandmarkType.SB_RIGHT_EYE_LEFT.ordinal();
    final static int rightEyeTopIndex = SB_Face_LandmarkType.SB_RIGHT_EYE_TOP.ordinal();
    final static int rightEyeRightIndex = SB_Face_LandmarkType.SB_RIGHT_EYE_RIGHT.ordinal();
    final static int rightEyeBottomIndex = SB_Face_LandmarkType.SB_RIGHT_EYE_BOTTOM.ordinal();
    final static int rightEyeCenterIndex = SB_Face_LandmarkType.SB_RIGHT_EYE_CENTER.ordinal();
    final static int noseLeftIndex = SB_Face_LandmarkType.SB_NOSE_LEFT.ordinal();
    final static int noseTopIndex = SB_Face_LandmarkType.SB_NOSE_TOP.ordinal();
    final static int noseRightIndex = SB_Face_LandmarkType.SB_NOSE_RIGHT.ordinal();
    final static int noseBottomIndex = SB_Face_LandmarkType.SB_NOSE_BOTTOM.ordinal();
    final static int mouthLeftCornerIndex = SB_Face_LandmarkType.SB_MOUTH_LEFT_CORNER.ordinal();
    final static int mouthTopLip1Index = SB_Face_LandmarkType.SB_MOUTH_TOP_LIP_1.ordinal();
    final static int mouthTopLip2Index = SB_Face_LandmarkType.SB_MOUTH_TOP_LIP_2.ordinal();
    final static int mouthRightCornerIndex = SB_Face_LandmarkType.SB_MOUTH_RIGHT_CORNER.ordinal();
    final static int mouthBottomLip1Index = SB_Face_LandmarkType.SB_MOUTH_BOTTOM_LIP_1.ordinal();
    final static int mouthBottomLip2Index = SB_Face_LandmarkType.SB_MOUTH_BOTTOM_LIP_2.ordinal();
    final static int chinIndex = SB_Face_LandmarkType.SB_CHIN.ordinal();
    final static int leftEarTopIndex = SB_Face_LandmarkType.SB_LEFT_EAR_TOP.ordinal();
    final static int leftEarBottomIndex = SB_Face_LandmarkType.SB_LEFT_EAR_BOTTOM.ordinal();
    final static int leftFaceShape1Index = SB_Face_LandmarkType.SB_LEFT_FACE_SHAPE_1.ordinal();
    final static int leftFaceShape2Index = SB_Face_LandmarkType.SB_LEFT_FACE_SHAPE_2.ordinal();
    final static int rightEarTopIndex = SB_Face_LandmarkType.SB_RIGHT_EAR_TOP.ordinal();
    final static int rightEarBottomIndex = SB_Face_LandmarkType.SB_RIGHT_EAR_BOTTOM.ordinal();
    final static int rightFaceShape1Index = SB_Face_LandmarkType.SB_RIGHT_FACE_SHAPE_1.ordinal();
    final static int rightFaceShape2Index = SB_Face_LandmarkType.SB_RIGHT_FACE_SHAPE_2.ordinal();
    final static int mouthInterpTopRightIndex = SB_Face_LandmarkType.SB_MOUTH_INTERP_TOP_RIGHT.ordinal();
    final static int mouthInterpTopLeftIndex = SB_Face_LandmarkType.SB_MOUTH_INTERP_TOP_LEFT.ordinal();
    final static int mouthInterpBottomRightIndex = SB_Face_LandmarkType.SB_MOUTH_INTERP_BOTTOM_RIGHT.ordinal();
    final static int mouthInterpBottomLeftIndex = SB_Face_LandmarkType.SB_MOUTH_INTERP_BOTTOM_LEFT.ordinal();
    final static int mouthInterpInnerRightIndex = SB_Face_LandmarkType.SB_MOUTH_INTERP_INNER_RIGHT.ordinal();
    final static int mouthInterpInnerLeftIndex = SB_Face_LandmarkType.SB_MOUTH_INTERP_INNER_LEFT.ordinal();
    final static int mouthInterpUpperLeftIndex = SB_Face_LandmarkType.SB_MOUTH_INTERP_UPPER_LEFT.ordinal();
    final static int mouthInterpUpperRightIndex = SB_Face_LandmarkType.SB_MOUTH_INTERP_UPPER_RIGHT.ordinal();
    final static int mouthInterpLowerLeftIndex = SB_Face_LandmarkType.SB_MOUTH_INTERP_LOWER_LEFT.ordinal();
    final static int mouthInterpLowerRightIndex = SB_Face_LandmarkType.SB_MOUTH_INTERP_LOWER_RIGHT.ordinal();
    final static int noseBridgeTopIndex = SB_Face_LandmarkType.SB_NOSE_BRIDGE_TOP.ordinal();
    final static int foreheadMiddleIndex = SB_Face_LandmarkType.SB_FOREHEAD_MIDDLE.ordinal();
    final static int foreheadLeftIndex = SB_Face_LandmarkType.SB_FOREHEAD_LEFT.ordinal();
    final static int foreheadRightIndex = SB_Face_LandmarkType.SB_FOREHEAD_RIGHT.ordinal();
    /**
     * The minimum list size fillAlignData accepts, 51, because the highest index read is
     * foreheadRightIndex at 50.
     */
    final static int landmarkCount = SB_Face_LandmarkType.SB_LANDMARK_AMOUNT.ordinal();

    /**
     * Fills every part of outAlignData from pointList. A list shorter than 51 points is rejected
     * with an error log, and outAlignData is left untouched; longer lists are accepted and points
     * past index 50 are ignored. A null list fails with a NullPointerException at the size check,
     * and a null element fails when its build method reads x.
     */
    public static void fillAlignData(List<PointF> pointList, UIFaceAlignmentData outAlignData) {
        // For instance a 50-point list gives 50 < 51, so nothing is set; the method returns void,
        // so the rejection shows only in the log.
        if (pointList.size() < landmarkCount) {
            Log.e("FaceAlignDataUtils", "The size of pointList is less than " + landmarkCount + ".");
            return;
        }

        // Each build call creates fresh objects from the list, so the parts set here hold no
        // reference to the PointF instances.
        outAlignData.setChin(buildChin(pointList));
        outAlignData.setLeftBrow(buildLeftBrow(pointList));
        outAlignData.setLeftEar(buildLeftEar(pointList));
        outAlignData.setLeftEye(buildLeftEye(pointList));
        outAlignData.setLeftShape(buildLeftFaceShape(pointList));
        outAlignData.setMouth(buildMouth(pointList));
        outAlignData.setNose(buildNose(pointList));
        outAlignData.setRightBrow(buildRightBrow(pointList));
        outAlignData.setRightEar(buildRightEar(pointList));
        outAlignData.setRightEye(buildRightEye(pointList));
        outAlignData.setRightShape(buildRightFaceShape(pointList));
        outAlignData.setForehead(buildForehead(pointList));
    }

    /**
     * Reads indices 0 to 3 into left, top, right and bottom. No build method checks the list size
     * itself, so calling one directly with a short list throws IndexOutOfBoundsException;
     * fillAlignData performs that check first.
     */
    static UIFaceBrow buildLeftBrow(List<PointF> pointList) {
        UIFaceBrow brow = new UIFaceBrow();
        FacePoint left = new FacePoint();
        // Only the float coordinates are passed, so later changes to the PointF do not reach this
        // FacePoint.
        left.setX(pointList.get(leftBrowLeftIndex).x);
        left.setY(pointList.get(leftBrowLeftIndex).y);
        brow.setLeft(left);

        FacePoint top = new FacePoint();
        top.setX(pointList.get(leftBrowTopIndex).x);
        top.setY(pointList.get(leftBrowTopIndex).y);
        brow.setTop(top);

        FacePoint right = new FacePoint();
        right.setX(pointList.get(leftBrowRightIndex).x);
        right.setY(pointList.get(leftBrowRightIndex).y);
        brow.setRight(right);

        FacePoint bottom = new FacePoint();
        bottom.setX(pointList.get(leftBrowBottomIndex).x);
        bottom.setY(pointList.get(leftBrowBottomIndex).y);
        brow.setBottom(bottom);

        return brow;
    }

    /**
     * Same layout as buildLeftBrow, but from indices 9 to 12, which follow the five left-eye
     * points.
     */
    static UIFaceBrow buildRightBrow(List<PointF> pointList) {
        UIFaceBrow brow = new UIFaceBrow();
        FacePoint left = new FacePoint();
        left.setX(pointList.get(rightBrowLeftIndex).x);
        left.setY(pointList.get(rightBrowLeftIndex).y);
        brow.setLeft(left);

        FacePoint top = new FacePoint();
        top.setX(pointList.get(rightBrowTopIndex).x);
        top.setY(pointList.get(rightBrowTopIndex).y);
        brow.setTop(top);

        FacePoint right = new FacePoint();
        right.setX(pointList.get(rightBrowRightIndex).x);
        right.setY(pointList.get(rightBrowRightIndex).y);
        brow.setRight(right);

        FacePoint bottom = new FacePoint();
        bottom.setX(pointList.get(rightBrowBottomIndex).x);
        bottom.setY(pointList.get(rightBrowBottomIndex).y);
        brow.setBottom(bottom);

        return brow;
    }

    /**
     * Reads indices 4 to 8; the center is a landmark of its own at index 8, taken from the list
     * rather than computed from the other four points.
     */
    static FaceEye buildLeftEye(List<PointF> pointList) {
        FaceEye eye = new FaceEye();
        FacePoint left = new FacePoint();
        left.setX(pointList.get(leftEyeLeftIndex).x);
        left.setY(pointList.get(leftEyeLeftIndex).y);
        eye.setLeft(left);

        FacePoint top = new FacePoint();
        top.setX(pointList.get(leftEyeTopIndex).x);
        top.setY(pointList.get(leftEyeTopIndex).y);
        eye.setTop(top);

        FacePoint right = new FacePoint();
        right.setX(pointList.get(leftEyeRightIndex).x);
        right.setY(pointList.get(leftEyeRightIndex).y);
        eye.setRight(right);

        FacePoint bottom = new FacePoint();
        bottom.setX(pointList.get(leftEyeBottomIndex).x);
        bottom.setY(pointList.get(leftEyeBottomIndex).y);
        eye.setBottom(bottom);

        FacePoint center = new FacePoint();
        center.setX(pointList.get(leftEyeCenterIndex).x);
        center.setY(pointList.get(leftEyeCenterIndex).y);
        eye.setCenter(center);

        return eye;
    }

    /**
     * Mirrors buildLeftEye using indices 13 to 17, the block right after the right brow.
     */
    static FaceEye buildRightEye(List<PointF> pointList) {
        FaceEye eye = new FaceEye();
        FacePoint left = new FacePoint();
        left.setX(pointList.get(rightEyeLeftIndex).x);
        left.setY(pointList.get(rightEyeLeftIndex).y);
        eye.setLeft(left);

        FacePoint top = new FacePoint();
        top.setX(pointList.get(rightEyeTopIndex).x);
        top.setY(pointList.get(rightEyeTopIndex).y);
        eye.setTop(top);

        FacePoint right = new FacePoint();
        right.setX(pointList.get(rightEyeRightIndex).x);
        right.setY(pointList.get(rightEyeRightIndex).y);
        eye.setRight(right);

        FacePoint bottom = new FacePoint();
        bottom.setX(pointList.get(rightEyeBottomIndex).x);
        bottom.setY(pointList.get(rightEyeBottomIndex).y);
        eye.setBottom(bottom);

        FacePoint center = new FacePoint();
        center.setX(pointList.get(rightEyeCenterIndex).x);
        center.setY(pointList.get(rightEyeCenterIndex).y);
        eye.setCenter(center);

        return eye;
    }

    /**
     * Uses indices 29 and 30; the left-ear and left-shape blocks sit between the chin and the
     * right-ear block, so the two ears are not adjacent in the list.
     */
    static UIFaceEar buildLeftEar(List<PointF> pointList) {
        UIFaceEar ear = new UIFaceEar();
        FacePoint tmpTop = new FacePoint();
        tmpTop.setX(pointList.get(leftEarTopIndex).x);
        tmpTop.setY(pointList.get(leftEarTopIndex).y);
        ear.setTop(tmpTop);

        FacePoint tmpBottom = new FacePoint();
        tmpBottom.setX(pointList.get(leftEarBottomIndex).x);
        tmpBottom.setY(pointList.get(leftEarBottomIndex).y);
        ear.setBottom(tmpBottom);

        return ear;
    }

    /**
     * Reads indices 33 and 34, four positions after the left ear, because the left face shape
     * points occupy 31 and 32.
     */
    static UIFaceEar buildRightEar(List<PointF> pointList) {
        UIFaceEar ear = new UIFaceEar();
        FacePoint tmpTop = new FacePoint();
        tmpTop.setX(pointList.get(rightEarTopIndex).x);
        tmpTop.setY(pointList.get(rightEarTopIndex).y);
        ear.setTop(tmpTop);

        FacePoint tmpBottom = new FacePoint();
        tmpBottom.setX(pointList.get(rightEarBottomIndex).x);
        tmpBottom.setY(pointList.get(rightEarBottomIndex).y);
        ear.setBottom(tmpBottom);

        return ear;
    }

    /**
     * Copies indices 31 and 32 into point1 and point2, in that order.
     */
    static FaceShape buildLeftFaceShape(List<PointF> pointList) {
        FaceShape shape = new FaceShape();
        FacePoint tmpPoint1 = new FacePoint();
        tmpPoint1.setX(pointList.get(leftFaceShape1Index).x);
        tmpPoint1.setY(pointList.get(leftFaceShape1Index).y);
        shape.setPoint1(tmpPoint1);

        FacePoint tmpPoint2 = new FacePoint();
        tmpPoint2.setX(pointList.get(leftFaceShape2Index).x);
        tmpPoint2.setY(pointList.get(leftFaceShape2Index).y);
        shape.setPoint2(tmpPoint2);

        return shape;
    }

    /**
     * Copies indices 35 and 36 into point1 and point2, which come right after the right-ear pair.
     */
    static FaceShape buildRightFaceShape(List<PointF> pointList) {
        FaceShape shape = new FaceShape();
        FacePoint tmpPoint1 = new FacePoint();
        tmpPoint1.setX(pointList.get(rightFaceShape1Index).x);
        tmpPoint1.setY(pointList.get(rightFaceShape1Index).y);
        shape.setPoint1(tmpPoint1);

        FacePoint tmpPoint2 = new FacePoint();
        tmpPoint2.setX(pointList.get(rightFaceShape2Index).x);
        tmpPoint2.setY(pointList.get(rightFaceShape2Index).y);
        shape.setPoint2(tmpPoint2);

        return shape;
    }

    /**
     * Combines the four contiguous nose points at 18 to 21 with a fifth point from much later in
     * the list, so both ranges must be filled.
     */
    static FaceNose buildNose(List<PointF> pointList) {
        FaceNose nose = new FaceNose();
        FacePoint left = new FacePoint();
        left.setX(pointList.get(noseLeftIndex).x);
        left.setY(pointList.get(noseLeftIndex).y);
        nose.setLeft(left);

        FacePoint top = new FacePoint();
        top.setX(pointList.get(noseTopIndex).x);
        top.setY(pointList.get(noseTopIndex).y);
        nose.setTop(top);

        FacePoint right = new FacePoint();
        right.setX(pointList.get(noseRightIndex).x);
        right.setY(pointList.get(noseRightIndex).y);
        nose.setRight(right);

        FacePoint bottom = new FacePoint();
        bottom.setX(pointList.get(noseBottomIndex).x);
        bottom.setY(pointList.get(noseBottomIndex).y);
        nose.setBottom(bottom);

        // The bridge top is index 47, placed after the mouth interpolation block rather than
        // beside the other nose points.
        FacePoint bridgeTop = new FacePoint();
        bridgeTop.setX(pointList.get(noseBridgeTopIndex).x);
        bridgeTop.setY(pointList.get(noseBridgeTopIndex).y);
        nose.setBridgeTop(bridgeTop);

        return nose;
    }

    /**
     * Gathers 16 points: the six outline points at 22 to 27 and ten interpolation points at 37 to
     * 46. The setters run in a different order from the list; both corners are set before the
     * lips, even though the right corner sits between the top and bottom lip pairs.
     */
    static FaceMouth buildMouth(List<PointF> pointList) {
        FaceMouth mouth = new FaceMouth();

        FacePoint leftCorner = new FacePoint();
        leftCorner.setX(pointList.get(mouthLeftCornerIndex).x);
        leftCorner.setY(pointList.get(mouthLeftCornerIndex).y);
        mouth.setLeftCorner(leftCorner);

        // The right corner is index 25, after the two top-lip points, not index 23.
        FacePoint rightCorner = new FacePoint();
        rightCorner.setX(pointList.get(mouthRightCornerIndex).x);
        rightCorner.setY(pointList.get(mouthRightCornerIndex).y);
        mouth.setRightCorner(rightCorner);

        FacePoint topLip1 = new FacePoint();
        topLip1.setX(pointList.get(mouthTopLip1Index).x);
        topLip1.setY(pointList.get(mouthTopLip1Index).y);
        mouth.setTopLip1(topLip1);

        FacePoint topLip2 = new FacePoint();
        topLip2.setX(pointList.get(mouthTopLip2Index).x);
        topLip2.setY(pointList.get(mouthTopLip2Index).y);
        mouth.setTopLip2(topLip2);

        // The bottom-lip points are 26 and 27, directly after the right corner.
        FacePoint bottomLip1 = new FacePoint();
        bottomLip1.setX(pointList.get(mouthBottomLip1Index).x);
        bottomLip1.setY(pointList.get(mouthBottomLip1Index).y);
        mouth.setBottomLip1(bottomLip1);

        FacePoint bottomLip2 = new FacePoint();
        bottomLip2.setX(pointList.get(mouthBottomLip2Index).x);
        bottomLip2.setY(pointList.get(mouthBottomLip2Index).y);
        mouth.setBottomLip2(bottomLip2);

        // For the top, bottom and inner pairs the list stores right before left, so interpTopLeft
        // reads 38 and interpTopRight reads 37; each side is matched by its index name rather than
        // by its position in the block.
        FacePoint interpTopLeft = new FacePoint();
        interpTopLeft.setX(pointList.get(mouthInterpTopLeftIndex).x);
        interpTopLeft.setY(pointList.get(mouthInterpTopLeftIndex).y);
        mouth.setInterpTopLeft(interpTopLeft);

        FacePoint interpTopRight = new FacePoint();
        interpTopRight.setX(pointList.get(mouthInterpTopRightIndex).x);
        interpTopRight.setY(pointList.get(mouthInterpTopRightIndex).y);
        mouth.setInterpTopRight(interpTopRight);

        // Bottom pair: left is 40 and right is 39.
        FacePoint interpBottomLeft = new FacePoint();
        interpBottomLeft.setX(pointList.get(mouthInterpBottomLeftIndex).x);
        interpBottomLeft.setY(pointList.get(mouthInterpBottomLeftIndex).y);
        mouth.setInterpBottomLeft(interpBottomLeft);

        FacePoint interpBottomRight = new FacePoint();
        interpBottomRight.setX(pointList.get(mouthInterpBottomRightIndex).x);
        interpBottomRight.setY(pointList.get(mouthInterpBottomRightIndex).y);
        mouth.setInterpBottomRight(interpBottomRight);

        // Inner pair: left is 42 and right is 41.
        FacePoint interpInnerLeft = new FacePoint();
        interpInnerLeft.setX(pointList.get(mouthInterpInnerLeftIndex).x);
        interpInnerLeft.setY(pointList.get(mouthInterpInnerLeftIndex).y);
        mouth.setInterpInnerLeft(interpInnerLeft);

        FacePoint interpInnerRight = new FacePoint();
        interpInnerRight.setX(pointList.get(mouthInterpInnerRightIndex).x);
        interpInnerRight.setY(pointList.get(mouthInterpInnerRightIndex).y);
        mouth.setInterpInnerRight(interpInnerRight);

        // From here the order flips: the upper and lower pairs store left first, so
        // interpUpperLeft is 43 and interpUpperRight is 44.
        FacePoint interpUpperLeft = new FacePoint();
        interpUpperLeft.setX(pointList.get(mouthInterpUpperLeftIndex).x);
        interpUpperLeft.setY(pointList.get(mouthInterpUpperLeftIndex).y);
        mouth.setInterpUpperLeft(interpUpperLeft);

        FacePoint interpUpperRight = new FacePoint();
        interpUpperRight.setX(pointList.get(mouthInterpUpperRightIndex).x);
        interpUpperRight.setY(pointList.get(mouthInterpUpperRightIndex).y);
        mouth.setInterpUpperRight(interpUpperRight);

        // Lower pair: left is 45 and right is 46.
        FacePoint interpLowerLeft = new FacePoint();
        interpLowerLeft.setX(pointList.get(mouthInterpLowerLeftIndex).x);
        interpLowerLeft.setY(pointList.get(mouthInterpLowerLeftIndex).y);
        mouth.setInterpLowerLeft(interpLowerLeft);

        FacePoint interpLowerRight = new FacePoint();
        interpLowerRight.setX(pointList.get(mouthInterpLowerRightIndex).x);
        interpLowerRight.setY(pointList.get(mouthInterpLowerRightIndex).y);
        mouth.setInterpLowerRight(interpLowerRight);

        return mouth;
    }

    /**
     * A single point, index 28, fills the chin center.
     */
    static UIFaceChin buildChin(List<PointF> pointList) {
        UIFaceChin chin = new UIFaceChin();
        FacePoint tmpCenter = new FacePoint();
        tmpCenter.setX(pointList.get(chinIndex).x);
        tmpCenter.setY(pointList.get(chinIndex).y);
        chin.setCenter(tmpCenter);

        return chin;
    }

    /**
     * Reads indices 48 to 50 as middle, left and right; in the list the middle comes before both
     * sides.
     */
    static FaceForehead buildForehead(List<PointF> pointList) {
        FaceForehead forehead = new FaceForehead();
        FacePoint middle = new FacePoint();
        middle.setX(pointList.get(foreheadMiddleIndex).x);
        middle.setY(pointList.get(foreheadMiddleIndex).y);
        forehead.setMiddle(middle);

        FacePoint left = new FacePoint();
        left.setX(pointList.get(foreheadLeftIndex).x);
        left.setY(pointList.get(foreheadLeftIndex).y);
        forehead.setLeft(left);

        FacePoint right = new FacePoint();
        right.setX(pointList.get(foreheadRightIndex).x);
        right.setY(pointList.get(foreheadRightIndex).y);
        forehead.setRight(right);

        return forehead;
    }
}
