// Stand-in for the native engine's JNI entry points (no native code): a small handle table keeps the structs and points in Java.
package com.torletro.youcammakeup.jniproxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class UIVenusJNI {
    /**
     * Handles here are keys into this map, counted up from 1, rather than native addresses as in
     * SWIG. Because 0 is never issued, it still reads as the null handle, as it does in SWIG.
     */
    private static final Map<Long, Object> HEAP = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    static long alloc(Object value) {
        long ptr = NEXT.getAndIncrement();
        HEAP.put(ptr, value);
        return ptr;
    }

    static Object deref(long ptr) {
        return HEAP.get(ptr);
    }

    @SuppressWarnings("unchecked")
    static void free(long ptr) {
        Object value = HEAP.remove(ptr);
        if (value instanceof Map) {
            for (Long child : ((Map<String, Long>) value).values()) {
                free(child);
            }
        }
    }

    @SuppressWarnings("unchecked")
    static long copy(long ptr) {
        Object value = HEAP.get(ptr);
        if (value instanceof float[]) {
            return alloc(((float[]) value).clone());
        }
        if (value instanceof int[]) {
            return alloc(((int[]) value).clone());
        }
        Map<String, Long> copy = new ConcurrentHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Long> e : ((Map<String, Long>) value).entrySet()) {
                copy.put(e.getKey(), copy(e.getValue()));
            }
        }
        return alloc(copy);
    }

    static long newStruct() {
        return alloc(new ConcurrentHashMap<String, Long>());
    }

    @SuppressWarnings("unchecked")
    static long getMember(long ptr, String name, boolean point) {
        Map<String, Long> struct = (Map<String, Long>) HEAP.get(ptr);
        if (struct == null) {
            return 0;
        }
        return struct.computeIfAbsent(name, k -> point ? alloc(new float[2]) : newStruct());
    }

    @SuppressWarnings("unchecked")
    static void setMember(long ptr, String name, long valuePtr, boolean point) {
        Map<String, Long> struct = (Map<String, Long>) HEAP.get(ptr);
        if (struct == null) {
            return;
        }
        // A zero value handle installs a fresh default member here. SWIG's generated member setter
        // instead throws NullPointerException when the value is null.
        long value = valuePtr != 0 ? copy(valuePtr) : (point ? alloc(new float[2]) : newStruct());
        Long old = struct.put(name, value);
        if (old != null) {
            free(old);
        }
    }

    public static long new_FacePoint__SWIG_0() {
        return alloc(new float[2]);
    }

    public static void delete_FacePoint(long cPtr) {
        free(cPtr);
    }

    public static void FacePoint_x_set(long cPtr, Object self, float value) {
        ((float[]) HEAP.get(cPtr))[0] = value;
    }

    public static float FacePoint_x_get(long cPtr, Object self) {
        return ((float[]) HEAP.get(cPtr))[0];
    }

    public static void FacePoint_y_set(long cPtr, Object self, float value) {
        ((float[]) HEAP.get(cPtr))[1] = value;
    }

    public static float FacePoint_y_get(long cPtr, Object self) {
        return ((float[]) HEAP.get(cPtr))[1];
    }

    public static long new_Struct__SWIG_0() {
        return newStruct();
    }

    /**
     * A zero or unknown handle yields a new empty struct here. SWIG's copy-constructor wrapper
     * throws NullPointerException for a null argument.
     */
    public static long new_Struct__SWIG_1(long cPtr) {
        return copy(cPtr);
    }

    public static void delete_Struct(long cPtr) {
        free(cPtr);
    }

    public static void FaceShape_point1_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "point1", valuePtr, true);
    }

    public static long FaceShape_point1_get(long cPtr, Object self) {
        return getMember(cPtr, "point1", true);
    }

    public static void FaceShape_point2_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "point2", valuePtr, true);
    }

    public static long FaceShape_point2_get(long cPtr, Object self) {
        return getMember(cPtr, "point2", true);
    }

    public static long new_CUIVenus__SWIG_0() {
        return alloc(new Object());
    }

    public static long new_UIBoolVector__SWIG_0() {
        return alloc(new ArrayList<Boolean>());
    }

    public static long new_UIColorVector__SWIG_0() {
        return alloc(new ArrayList<Long>());
    }

    public static long new_UIFaceModelCacheVector__SWIG_0() {
        return alloc(new ArrayList<String>());
    }

    @SuppressWarnings("unchecked")
    public static void UIBoolVector_add(long cPtr, Object self, boolean value) {
        ((List<Boolean>) HEAP.get(cPtr)).add(value);
    }

    /**
     * The item's own handle is stored rather than a copy, unlike the add of a SWIG std::vector
     * wrapper, which copies the element. Later changes to the item, or its release, therefore show
     * through this list.
     */
    @SuppressWarnings("unchecked")
    public static void UIColorVector_add(long cPtr, Object self, long itemPtr, Object item) {
        ((List<Long>) HEAP.get(cPtr)).add(itemPtr);
    }

    @SuppressWarnings("unchecked")
    public static void UIFaceModelCacheVector_add(long cPtr, Object self, String value) {
        ((List<String>) HEAP.get(cPtr)).add(value);
    }

    @SuppressWarnings("unchecked")
    public static String UIFaceModelCacheVector_get(long cPtr, Object self, int index) {
        return ((List<String>) HEAP.get(cPtr)).get(index);
    }

    @SuppressWarnings("unchecked")
    public static long UIFaceModelCacheVector_size(long cPtr, Object self) {
        return ((List<String>) HEAP.get(cPtr)).size();
    }

    public static void delete_CUIVenus(long cPtr) {
        free(cPtr);
    }

    public static void delete_UIBoolVector(long cPtr) {
        free(cPtr);
    }

    public static void delete_UIColorVector(long cPtr) {
        free(cPtr);
    }

    public static long new_UIFaceAlignmentData__SWIG_0() {
        return newStruct();
    }

    public static void delete_UIFaceAlignmentData(long cPtr) {
        free(cPtr);
    }

    public static long new_UIFaceBrow__SWIG_0() {
        return newStruct();
    }

    public static void delete_UIFaceBrow(long cPtr) {
        free(cPtr);
    }

    public static long new_UIFaceChin__SWIG_0() {
        return newStruct();
    }

    public static void delete_UIFaceChin(long cPtr) {
        free(cPtr);
    }

    public static long new_UIFaceEar__SWIG_0() {
        return newStruct();
    }

    public static void delete_UIFaceEar(long cPtr) {
        free(cPtr);
    }

    public static long new_UIFaceEye__SWIG_0() {
        return newStruct();
    }

    public static void delete_UIFaceEye(long cPtr) {
        free(cPtr);
    }

    public static long new_UIFaceForehead__SWIG_0() {
        return newStruct();
    }

    public static void delete_UIFaceForehead(long cPtr) {
        free(cPtr);
    }

    public static void delete_UIFaceModelCacheVector(long cPtr) {
        free(cPtr);
    }

    public static long new_UIFaceMouth__SWIG_0() {
        return newStruct();
    }

    public static void delete_UIFaceMouth(long cPtr) {
        free(cPtr);
    }

    public static long new_UIFaceNose__SWIG_0() {
        return newStruct();
    }

    public static void delete_UIFaceNose(long cPtr) {
        free(cPtr);
    }

    public static int CUIVenus_AnalyzeImage(long cPtr, Object self, long inputImagePtr, Object inputImage) {
        return 0;
    }

    public static boolean CUIVenus_AnalyzeLiveImage(long cPtr, Object self, Object rgbaImageData, Object faceRectangle, int imageWidth, int imageHeight, int imageStride, int[] faceCount, Object faceLostCount, boolean OESise_max_performance, Object symmetryLeft, Object pupilInfo, float faceBeautifyLevel, boolean enableBodyFaceMesh) {
        return true;
    }

    public static boolean CUIVenus_DeepDetectHairDyeMask(long cPtr, Object self, long inputPtr, Object input, long faceDataPtr, Object faceData, boolean isHDVideo) {
        return true;
    }

    public static boolean CUIVenus_DetectOpenMouth(long cPtr, Object self, long faceDataPtr, Object faceData) {
        return true;
    }

    public static boolean CUIVenus_Get3DEyebrowModelVersion(long cPtr, Object self, Object[] modelVersion) {
        return fillVersions(modelVersion, "3DEyebrowModel");
    }

    public static boolean CUIVenus_Get3DFaceartModelVersion(long cPtr, Object self, Object[] modelVersion) {
        return fillVersions(modelVersion, "3DFaceartModel");
    }

    public static int CUIVenus_GetAutoWigLuminanceParameter(long cPtr, Object self, long faceDataPtr, Object faceData, long parameterPtr, Object parameter) {
        return 0;
    }

    public static boolean CUIVenus_GetEyeContactModelParameters(long cPtr, Object self, int width, int height, Object weights, Object indices, Object faceTransform) {
        return true;
    }

    public static boolean CUIVenus_GetFace3DPoseModelVersion(long cPtr, Object self, Object[] modelVersion) {
        return fillVersions(modelVersion, "Face3DPoseModel");
    }

    public static int CUIVenus_GetFaceAlignmentData__SWIG_0(long cPtr, Object self, long faceDataPtr, Object faceData, long cAlignDataPtr, Object cAlignData) {
        return 0;
    }

    public static boolean CUIVenus_GetFaceAlignmentData__SWIG_1(long cPtr, Object self, Object cAlignData, Object hairDryModel) {
        return true;
    }

    public static int CUIVenus_GetFaceInfos__SWIG_0(long cPtr, Object self, int faceIndex, long faceInfosPtr, Object faceInfos) {
        return 0;
    }

    public static boolean CUIVenus_GetFaceInfos__SWIG_1(long cPtr, Object self, Object matVector, int faceIndex) {
        return true;
    }

    public static boolean CUIVenus_GetFaceRectangle(long cPtr, Object self, Object[] rectangleVector, boolean[] dirty) {
        return true;
    }

    public static boolean CUIVenus_GetHairColorModelVersion(long cPtr, Object self, Object[] modelVersion) {
        return fillVersions(modelVersion, "HairColorModel");
    }

    public static boolean CUIVenus_GetHairDyeMask(long cPtr, Object self, long inputImagePtr, Object inputImage) {
        return true;
    }

    public static boolean CUIVenus_GetInternalModelVersion(long cPtr, Object self, Object[] majorVer) {
        return fillVersions(majorVer, "InternalModel");
    }

    public static int CUIVenus_GetIrisRadius__SWIG_0(long cPtr, Object self, long faceDataPtr, Object faceData, long facialElementsPtr, Object facialElements) {
        return 0;
    }

    public static boolean CUIVenus_GetMakeupImage(long cPtr, Object self, long inputImagePtr, Object inputImage, long cMUA_ResultPtr, Object cMUA_Result, long makeupParamsPtr, Object makeupParams) {
        return true;
    }

    public static boolean CUIVenus_GetMakeupMetadataForMultiFace(long cPtr, Object self, Object[] rectangle, Object[] eyeshadowColor, Object[] lipstickColor, Object[] blushColor, Object[] blushEnable, Object[] eyebrowEnable, Object[] eyebrowMode, Object[] eyebrowColor, Object[] faceStrobe, Object[] blusherMode, Object[] eyelashColor, Object[] lipGlossColor, Object[] lipGlossColor2, Object[] lipGlossColor3, Object[] noseContourColor, Object[] matteColor, Object[] eyelinerColor, boolean[] isEyelinerEnable) {
        return true;
    }

    public static int CUIVenus_GetMaxDetectedFaceCount(long cPtr, Object self) {
        return 1;
    }

    public static boolean CUIVenus_GetShadeFinderData(long cPtr, Object self, Object shadeFinderData) {
        return true;
    }

    public static boolean CUIVenus_GetShadeFinderModelVersion(long cPtr, Object self, Object[] modelVersion, int shadeMode) {
        return fillVersions(modelVersion, "ShadeFinderModel");
    }

    public static boolean CUIVenus_GetSkinAnalysisReport(long cPtr, Object self, int[] inputImageData, int imageWidth, int imageHeight, int stride, Object pointArray, boolean useMRAW, Object useAlignmentRect, long alignmentDataPtr, Object alignmentData) {
        return true;
    }

    public static boolean CUIVenus_GetSkinCareCheckResult(long cPtr, Object self, Object checkResult) {
        return true;
    }

    public static boolean CUIVenus_GetSkinCareData(long cPtr, Object self, Object skinCareData) {
        return true;
    }

    public static boolean CUIVenus_InitialEyeContactModelCommonInfo(long cPtr, Object self, int width, int height) {
        return true;
    }

    public static void CUIVenus_InitialEyeModelCommonInfo(long cPtr, Object self, Object[] CmakeupParam, int texWidth, int texHeight) {
    }

    public static boolean CUIVenus_InitializeEyebrowTexture(long cPtr, Object self, Object fitEyebrowAndUpdateEyebrow, Object maxFunc) {
        return true;
    }

    public static boolean CUIVenus_InitializeFaceContour(long cPtr, Object self, Object fitFaceContourAndUpdateContourIntensity, Object fitFaceContourAndUpdateFaceMesh, Object fitFaceContourAndUpdateContourIntensity2, Object fitFaceContourAndUpdateContourIntensity3) {
        return true;
    }

    public static boolean CUIVenus_IsModelLoaded(long cPtr, Object self) {
        return true;
    }

    public static boolean CUIVenus_LoadObject3DModel(long cPtr, Object self, String objPath, Object objVertexCollection, boolean loadFlip, boolean checkHasTexture, Object objAngleY) {
        return true;
    }

    public static boolean CUIVenus_PreprocessEyeContactModel(long cPtr, Object self, int[] VertStatus, byte[] textureMap, Object[] gazeLevel, int[] faceRectangle, int candidateWidth, int candidateHeight, int twoDKeyPointsWidth, int twoDKeyPoints, int threeDKeyPoints, int faceBlur) {
        return true;
    }

    public static boolean CUIVenus_PreprocessEyelashModel(long cPtr, Object self, byte[] color, Object[] thickness, int vertexColorOffset, int offsetX, int strengthOffset, int resolutionScaleFactor) {
        return true;
    }

    public static boolean CUIVenus_PreprocessEyelinerModel(long cPtr, Object self, byte[] eyelinerColor, Object[] eyelinerThickness, int vertexColorOffset, int offsetX, int strengthOffset, int resolutionScaleFactor) {
        return true;
    }

    public static boolean CUIVenus_PreprocessEyeshadowModel(long cPtr, Object self, int[] indexColor, Object[] vertexColor, int[] strenght, int[] offsetX, int partNum, int vertexColorOffset, int textureColorOffset, int textureSizeReciprocal, int textureEnable, int[] faceRectangle, int faceFrontal, byte[] combinedWeightTable, byte[] eyeshadowFinalWeightTable) {
        return true;
    }

    public static int CUIVenus_QueryGetMakeupImageProgress(long cPtr, Object self) {
        return 100;
    }

    public static boolean CUIVenus_ReleaseInternalModel(long cPtr, Object self) {
        return true;
    }

    public static boolean CUIVenus_ReleaseMakeupBuffer(long cPtr, Object self) {
        return true;
    }

    public static boolean CUIVenus_ResetGetMakeupImageProgress(long cPtr, Object self) {
        return true;
    }

    public static void CUIVenus_SendFrameBuffer(long cPtr, Object self, byte[] frameBuffer, int width, int height, int widthStep, boolean bMirror, boolean bFlip) {
    }

    public static boolean CUIVenus_Set3DEyebrowModelPath(long cPtr, Object self, String modelFolder) {
        return true;
    }

    public static boolean CUIVenus_Set3DEyebrowModelPaths(long cPtr, Object self, String modelFolder, String sdcardModelFolder) {
        return true;
    }

    public static boolean CUIVenus_Set3DFaceartModelPath(long cPtr, Object self, String modelFolder) {
        return true;
    }

    public static boolean CUIVenus_SetEnableEyebrowGoldenRatioLive(long cPtr, Object self, boolean enable) {
        return true;
    }

    public static boolean CUIVenus_SetEyebrowMatchOriginalThicknessLive(long cPtr, Object self, boolean enable) {
        return true;
    }

    public static boolean CUIVenus_SetFace3DPoseModelPath(long cPtr, Object self, String modelFolder) {
        return true;
    }

    public static boolean CUIVenus_SetHairColorModelPath(long cPtr, Object self, String modelFolder) {
        return true;
    }

    public static boolean CUIVenus_SetHairDyeModelPath(long cPtr, Object self, String modelFolder) {
        return true;
    }

    public static boolean CUIVenus_SetHairDyeParameter__SWIG_1(long cPtr, Object self, int[] mixStart, int[] mixLuminance, int[] mixLuminance2, int[] mixSize, int[] mixSize2, int curveType, int supportFittingVersion, float saturationExtend, float aYDist) {
        return true;
    }

    public static int CUIVenus_SetInternalModelPaths(long cPtr, Object self, String lib3dmodelPath, String engine3dmodelPath, String eyebrow3dmodelPath) {
        return 0;
    }

    public static boolean CUIVenus_SetLipliner(long cPtr, Object self, int LipScreenColor, int LipEdgeColor, int LipScreenPattern, int LipLinerOpacity, int LipLinerStrength, int MatteOpacity, int LipsPortionPattern, int PreviousLipsPortionPattern, int VNFP_MakeupModifyFlag) {
        return true;
    }

    public static boolean CUIVenus_SetLipstickProfile(long cPtr, Object self, Object lipColor, int lipColorType, int lipColorOpacity, Object[] lipColor2, boolean isLipsPortion, int lipsPortionMode, int lipsPortionPattern, long lipstickProfilePtr, Object lipstickProfile, int lipGlossEnable, int lipGlossColor) {
        return true;
    }

    public static boolean CUIVenus_SetMakeupParameters(long cPtr, Object self, boolean eyeshadowEnable, int eyeshadowColor, int eyebrowMode, int blushStrength, int blushColor, int eyebrowStrength, int eyebrowColor, int lipstickColor, int eyelashPattern, int eyelashColorTone, int eyelashColorContrast, boolean globalHairEnabled, int globalHairColor, boolean[] isFaceEnable, boolean[] returnValues, Object[] imageBuffer, boolean bUseHairColorModel, boolean bUseHairStrand, boolean bUseItsNpr, boolean hairStrengthNeedLimit, boolean bUseItsCuticleHair, boolean isFastPreview) {
        return true;
    }

    public static boolean CUIVenus_SetMaxDetectedFaceNumber(long cPtr, Object self, int count) {
        return true;
    }

    public static boolean CUIVenus_SetShadeFinderMode(long cPtr, Object self, int shadeMode) {
        return true;
    }

    public static boolean CUIVenus_SetShadeFinderModelPath(long cPtr, Object self, String modelFolder, int shadeMode) {
        return true;
    }

    public static void CUIVenus_SetSkinSmoothFilterStatus(long cPtr, Object self, boolean enabled, float intensity) {
    }

    public static boolean CUIVenus_ShowSkinAnalysisResult(long cPtr, Object self, int[] resultImageData, int imageWidth, int imageHeight, int stride, Object pointArray) {
        return true;
    }

    public static boolean CUIVenus_UpdateFaceArtAndTattooTexture(long cPtr, Object self, Object[] filepaths, Object useCachedShader) {
        return true;
    }

    public static int CUIVenus_convertEyebrowModeToEngine(int mode) {
        return mode;
    }

    public static long UIFaceAlignmentData_getChin(long cPtr, Object self) {
        return copy(getMember(cPtr, "Chin", false));
    }

    public static long UIFaceAlignmentData_getForehead(long cPtr, Object self) {
        return copy(getMember(cPtr, "Forehead", false));
    }

    public static long UIFaceAlignmentData_getLeftBrow(long cPtr, Object self) {
        return copy(getMember(cPtr, "LeftBrow", false));
    }

    public static long UIFaceAlignmentData_getLeftEar(long cPtr, Object self) {
        return copy(getMember(cPtr, "LeftEar", false));
    }

    public static long UIFaceAlignmentData_getLeftEye(long cPtr, Object self) {
        return copy(getMember(cPtr, "LeftEye", false));
    }

    public static long UIFaceAlignmentData_getLeftShape(long cPtr, Object self) {
        return copy(getMember(cPtr, "LeftShape", false));
    }

    public static long UIFaceAlignmentData_getMouth(long cPtr, Object self) {
        return copy(getMember(cPtr, "Mouth", false));
    }

    public static long UIFaceAlignmentData_getNose(long cPtr, Object self) {
        return copy(getMember(cPtr, "Nose", false));
    }

    public static long UIFaceAlignmentData_getRightBrow(long cPtr, Object self) {
        return copy(getMember(cPtr, "RightBrow", false));
    }

    public static long UIFaceAlignmentData_getRightEar(long cPtr, Object self) {
        return copy(getMember(cPtr, "RightEar", false));
    }

    public static long UIFaceAlignmentData_getRightEye(long cPtr, Object self) {
        return copy(getMember(cPtr, "RightEye", false));
    }

    public static long UIFaceAlignmentData_getRightShape(long cPtr, Object self) {
        return copy(getMember(cPtr, "RightShape", false));
    }

    public static void UIFaceAlignmentData_setChin(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "Chin", valuePtr, false);
    }

    public static void UIFaceAlignmentData_setForehead(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "Forehead", valuePtr, false);
    }

    public static void UIFaceAlignmentData_setLeftBrow(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "LeftBrow", valuePtr, false);
    }

    public static void UIFaceAlignmentData_setLeftEar(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "LeftEar", valuePtr, false);
    }

    public static void UIFaceAlignmentData_setLeftEye(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "LeftEye", valuePtr, false);
    }

    public static void UIFaceAlignmentData_setLeftShape(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "LeftShape", valuePtr, false);
    }

    public static void UIFaceAlignmentData_setMouth(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "Mouth", valuePtr, false);
    }

    public static void UIFaceAlignmentData_setNose(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "Nose", valuePtr, false);
    }

    public static void UIFaceAlignmentData_setRightBrow(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "RightBrow", valuePtr, false);
    }

    public static void UIFaceAlignmentData_setRightEar(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "RightEar", valuePtr, false);
    }

    public static void UIFaceAlignmentData_setRightEye(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "RightEye", valuePtr, false);
    }

    public static void UIFaceAlignmentData_setRightShape(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "RightShape", valuePtr, false);
    }

    public static long UIFaceBrow_bottom_get(long cPtr, Object self) {
        return getMember(cPtr, "bottom", true);
    }

    public static void UIFaceBrow_bottom_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "bottom", valuePtr, true);
    }

    public static long UIFaceBrow_left_get(long cPtr, Object self) {
        return getMember(cPtr, "left", true);
    }

    public static void UIFaceBrow_left_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "left", valuePtr, true);
    }

    public static long UIFaceBrow_right_get(long cPtr, Object self) {
        return getMember(cPtr, "right", true);
    }

    public static void UIFaceBrow_right_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "right", valuePtr, true);
    }

    public static long UIFaceBrow_top_get(long cPtr, Object self) {
        return getMember(cPtr, "top", true);
    }

    public static void UIFaceBrow_top_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "top", valuePtr, true);
    }

    public static long UIFaceChin_center_get(long cPtr, Object self) {
        return getMember(cPtr, "center", true);
    }

    public static void UIFaceChin_center_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "center", valuePtr, true);
    }

    public static long UIFaceEar_bottom_get(long cPtr, Object self) {
        return getMember(cPtr, "bottom", true);
    }

    public static void UIFaceEar_bottom_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "bottom", valuePtr, true);
    }

    public static long UIFaceEar_top_get(long cPtr, Object self) {
        return getMember(cPtr, "top", true);
    }

    public static void UIFaceEar_top_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "top", valuePtr, true);
    }

    public static long UIFaceEye_bottom_get(long cPtr, Object self) {
        return getMember(cPtr, "bottom", true);
    }

    public static void UIFaceEye_bottom_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "bottom", valuePtr, true);
    }

    public static long UIFaceEye_center_get(long cPtr, Object self) {
        return getMember(cPtr, "center", true);
    }

    public static void UIFaceEye_center_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "center", valuePtr, true);
    }

    public static long UIFaceEye_left_get(long cPtr, Object self) {
        return getMember(cPtr, "left", true);
    }

    public static void UIFaceEye_left_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "left", valuePtr, true);
    }

    public static long UIFaceEye_right_get(long cPtr, Object self) {
        return getMember(cPtr, "right", true);
    }

    public static void UIFaceEye_right_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "right", valuePtr, true);
    }

    public static long UIFaceEye_top_get(long cPtr, Object self) {
        return getMember(cPtr, "top", true);
    }

    public static void UIFaceEye_top_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "top", valuePtr, true);
    }

    public static long UIFaceForehead_left_get(long cPtr, Object self) {
        return getMember(cPtr, "left", true);
    }

    public static void UIFaceForehead_left_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "left", valuePtr, true);
    }

    public static long UIFaceForehead_middle_get(long cPtr, Object self) {
        return getMember(cPtr, "middle", true);
    }

    public static void UIFaceForehead_middle_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "middle", valuePtr, true);
    }

    public static long UIFaceForehead_right_get(long cPtr, Object self) {
        return getMember(cPtr, "right", true);
    }

    public static void UIFaceForehead_right_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "right", valuePtr, true);
    }

    public static long UIFaceMouth_bottomLip1_get(long cPtr, Object self) {
        return getMember(cPtr, "bottomLip1", true);
    }

    public static void UIFaceMouth_bottomLip1_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "bottomLip1", valuePtr, true);
    }

    public static long UIFaceMouth_bottomLip2_get(long cPtr, Object self) {
        return getMember(cPtr, "bottomLip2", true);
    }

    public static void UIFaceMouth_bottomLip2_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "bottomLip2", valuePtr, true);
    }

    public static long UIFaceMouth_interpBottomLeft_get(long cPtr, Object self) {
        return getMember(cPtr, "interpBottomLeft", true);
    }

    public static void UIFaceMouth_interpBottomLeft_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "interpBottomLeft", valuePtr, true);
    }

    public static long UIFaceMouth_interpBottomRight_get(long cPtr, Object self) {
        return getMember(cPtr, "interpBottomRight", true);
    }

    public static void UIFaceMouth_interpBottomRight_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "interpBottomRight", valuePtr, true);
    }

    public static long UIFaceMouth_interpInnerLeft_get(long cPtr, Object self) {
        return getMember(cPtr, "interpInnerLeft", true);
    }

    public static void UIFaceMouth_interpInnerLeft_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "interpInnerLeft", valuePtr, true);
    }

    public static long UIFaceMouth_interpInnerRight_get(long cPtr, Object self) {
        return getMember(cPtr, "interpInnerRight", true);
    }

    public static void UIFaceMouth_interpInnerRight_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "interpInnerRight", valuePtr, true);
    }

    public static long UIFaceMouth_interpLowerLeft_get(long cPtr, Object self) {
        return getMember(cPtr, "interpLowerLeft", true);
    }

    public static void UIFaceMouth_interpLowerLeft_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "interpLowerLeft", valuePtr, true);
    }

    public static long UIFaceMouth_interpLowerRight_get(long cPtr, Object self) {
        return getMember(cPtr, "interpLowerRight", true);
    }

    public static void UIFaceMouth_interpLowerRight_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "interpLowerRight", valuePtr, true);
    }

    public static long UIFaceMouth_interpTopLeft_get(long cPtr, Object self) {
        return getMember(cPtr, "interpTopLeft", true);
    }

    public static void UIFaceMouth_interpTopLeft_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "interpTopLeft", valuePtr, true);
    }

    public static long UIFaceMouth_interpTopRight_get(long cPtr, Object self) {
        return getMember(cPtr, "interpTopRight", true);
    }

    public static void UIFaceMouth_interpTopRight_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "interpTopRight", valuePtr, true);
    }

    public static long UIFaceMouth_interpUpperLeft_get(long cPtr, Object self) {
        return getMember(cPtr, "interpUpperLeft", true);
    }

    public static void UIFaceMouth_interpUpperLeft_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "interpUpperLeft", valuePtr, true);
    }

    public static long UIFaceMouth_interpUpperRight_get(long cPtr, Object self) {
        return getMember(cPtr, "interpUpperRight", true);
    }

    public static void UIFaceMouth_interpUpperRight_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "interpUpperRight", valuePtr, true);
    }

    public static long UIFaceMouth_leftCorner_get(long cPtr, Object self) {
        return getMember(cPtr, "leftCorner", true);
    }

    public static void UIFaceMouth_leftCorner_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "leftCorner", valuePtr, true);
    }

    public static long UIFaceMouth_rightCorner_get(long cPtr, Object self) {
        return getMember(cPtr, "rightCorner", true);
    }

    public static void UIFaceMouth_rightCorner_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "rightCorner", valuePtr, true);
    }

    public static long UIFaceMouth_topLip1_get(long cPtr, Object self) {
        return getMember(cPtr, "topLip1", true);
    }

    public static void UIFaceMouth_topLip1_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "topLip1", valuePtr, true);
    }

    public static long UIFaceMouth_topLip2_get(long cPtr, Object self) {
        return getMember(cPtr, "topLip2", true);
    }

    public static void UIFaceMouth_topLip2_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "topLip2", valuePtr, true);
    }

    public static long UIFaceNose_bottom_get(long cPtr, Object self) {
        return getMember(cPtr, "bottom", true);
    }

    public static void UIFaceNose_bottom_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "bottom", valuePtr, true);
    }

    public static long UIFaceNose_bridgeTop_get(long cPtr, Object self) {
        return getMember(cPtr, "bridgeTop", true);
    }

    public static void UIFaceNose_bridgeTop_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "bridgeTop", valuePtr, true);
    }

    public static long UIFaceNose_left_get(long cPtr, Object self) {
        return getMember(cPtr, "left", true);
    }

    public static void UIFaceNose_left_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "left", valuePtr, true);
    }

    public static long UIFaceNose_right_get(long cPtr, Object self) {
        return getMember(cPtr, "right", true);
    }

    public static void UIFaceNose_right_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "right", valuePtr, true);
    }

    public static long UIFaceNose_top_get(long cPtr, Object self) {
        return getMember(cPtr, "top", true);
    }

    public static void UIFaceNose_top_set(long cPtr, Object self, long valuePtr, Object value) {
        setMember(cPtr, "top", valuePtr, true);
    }

    private static boolean fillVersions(Object[] versions, String model) {
        final String[] names;
        switch (model) {
            case "InternalModel":
                names = new String[]{"YMK_Davinci_1.0.cade", "YMK_Venus_1.0.regressor", ""};
                break;
            case "Face3DPoseModel":
                names = new String[]{"pose_1.0.mtnet"};
                break;
            case "3DEyebrowModel":
                names = new String[]{"eyebrow_1.0.model"};
                break;
            case "3DFaceartModel":
                names = new String[]{"faceart_1.0.model"};
                break;
            default:
                names = new String[]{""};
                break;
        }
        for (int i = 0; i < versions.length && i < names.length; i++) {
            versions[i] = names[i];
        }
        return true;
    }
}
