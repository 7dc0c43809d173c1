/*
 * Drives a native face-analysis and makeup engine object created and owned by the public
 * constructor and deleted once on release or finalization. Every instance method forwards the
 * handle, this and its arguments to one native function and returns that function's int or boolean
 * result unchanged, keeping no Java-side state besides the handle and ownership flag. Wrapper
 * arguments go as their handles through getCPtr, enum arguments as their integer swigValue, and
 * arrays and untyped objects as the caller's own references. No method checks the handle, so after
 * release each call passes zero.
 */
package com.torletro.youcammakeup.jniproxy;

public class UIVenus {
   private transient long swigCPtr;
   protected transient boolean swigCMemOwn;

   protected UIVenus(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   @Override
   protected void finalize() {
      this.release();
   }

   public synchronized void release() {
      if(this.swigCPtr != 0L) {
         if(this.swigCMemOwn) {
            this.swigCMemOwn = false;
            UIVenusJNI.delete_CUIVenus(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public UIVenus() {
      // The new engine object is owned here, so release or finalize deletes it exactly once.
      this(UIVenusJNI.new_CUIVenus__SWIG_0(), true);
   }

   public int setInternalModelPaths(String lib3dmodelPath, String engine3dmodelPath, String eyebrow3dmodelPath) {
      // Three path strings go to native code in one call; the int result is returned raw, with no
      // Java-side meaning given to its values.
      return UIVenusJNI.CUIVenus_SetInternalModelPaths(this.swigCPtr, this, lib3dmodelPath, engine3dmodelPath, eyebrow3dmodelPath);
   }

   public boolean releaseInternalModel() {
      // Java keeps no loaded flag of its own; isModelLoaded asks native code each time, so its
      // answer after this call comes from native state only.
      return UIVenusJNI.CUIVenus_ReleaseInternalModel(this.swigCPtr, this);
   }

   public boolean getInternalModelVersion(Object[] majorVer) {
      // majorVer is passed as the array object itself, so anything native code places in it is
      // visible to the caller after the call.
      return UIVenusJNI.CUIVenus_GetInternalModelVersion(this.swigCPtr, this, majorVer);
   }

   public boolean isModelLoaded() {
      return UIVenusJNI.CUIVenus_IsModelLoaded(this.swigCPtr, this);
   }

   public int analyzeImage(ImageBuffer inputImage) {
      // The image goes as its ImageBuffer handle plus the buffer object, which keeps the buffer
      // reachable while native code reads it.
      return UIVenusJNI.CUIVenus_AnalyzeImage(this.swigCPtr, this, ImageBuffer.getCPtr(inputImage), inputImage);
   }

   public int getFaceInfos(int faceIndex, FaceInfos faceInfos) {
      // Selects a face by faceIndex and a FaceInfos target by handle; getFaceInfosWithBuffer
      // reaches a different native overload with the index last.
      return UIVenusJNI.CUIVenus_GetFaceInfos__SWIG_0(this.swigCPtr, this, faceIndex, FaceInfos.getCPtr(faceInfos), faceInfos);
   }

   public int getFaceAlignmentData(FaceData2 faceData, UIFaceAlignmentData cAlignData) {
      // cAlignData goes through UIFaceAlignmentData.getCPtr, so a null record reaches native code
      // as handle zero instead of throwing here.
      return UIVenusJNI.CUIVenus_GetFaceAlignmentData__SWIG_0(this.swigCPtr, this, FaceData2.getCPtr(faceData), faceData, UIFaceAlignmentData.getCPtr(cAlignData), cAlignData);
   }

   public int getIrisRadius(FaceData2 faceData, IrisRadiusData facialElements) {
      return UIVenusJNI.CUIVenus_GetIrisRadius__SWIG_0(this.swigCPtr, this, FaceData2.getCPtr(faceData), faceData, IrisRadiusData.getCPtr(facialElements), facialElements);
   }

   public int getAutoWigLuminanceParameter(FaceData2 faceData, WigLuminanceParameter parameter) {
      return UIVenusJNI.CUIVenus_GetAutoWigLuminanceParameter(this.swigCPtr, this, FaceData2.getCPtr(faceData), faceData, WigLuminanceParameter.getCPtr(parameter), parameter);
   }

   public boolean detectOpenMouth(FaceData2 faceData) {
      return UIVenusJNI.CUIVenus_DetectOpenMouth(this.swigCPtr, this, FaceData2.getCPtr(faceData), faceData);
   }

   public boolean deepDetectHairDyeMask(ImageBuffer input, FaceData2 faceData, boolean isHDVideo) {
      return UIVenusJNI.CUIVenus_DeepDetectHairDyeMask(this.swigCPtr, this, ImageBuffer.getCPtr(input), input, FaceData2.getCPtr(faceData), faceData, isHDVideo);
   }

   public boolean setHairColorModelPath(String modelFolder) {
      // One of several model-folder setters, for hair color, hair dye, 3D pose, 3D eyebrow, face
      // art and shade finder, each a separate native call taking a folder string.
      return UIVenusJNI.CUIVenus_SetHairColorModelPath(this.swigCPtr, this, modelFolder);
   }

   public boolean getHairDyeMask(ImageBuffer inputImage) {
      return UIVenusJNI.CUIVenus_GetHairDyeMask(this.swigCPtr, this, ImageBuffer.getCPtr(inputImage), inputImage);
   }

   public boolean getMakeupImage(ImageBuffer inputImage, ImageBuffer cMUA_Result, MakeupParams makeupParams) {
      // Input image, result buffer and parameters are each sent as handle plus object, so all
      // three stay reachable for the whole native call.
      return UIVenusJNI.CUIVenus_GetMakeupImage(this.swigCPtr, this, ImageBuffer.getCPtr(inputImage), inputImage, ImageBuffer.getCPtr(cMUA_Result), cMUA_Result, MakeupParams.getCPtr(makeupParams), makeupParams);
   }

   public boolean releaseMakeupBuffer() {
      // A separate native call with no Java bookkeeping; the Java side does not pair it with
      // getMakeupImage.
      return UIVenusJNI.CUIVenus_ReleaseMakeupBuffer(this.swigCPtr, this);
   }

   public void sendFrameBuffer(byte[] frameBuffer, int width, int height, int widthStep, boolean bMirror, boolean bFlip) {
      // Nothing here compares the array length with widthStep and height; the numbers and both
      // flags go to native code exactly as given.
      UIVenusJNI.CUIVenus_SendFrameBuffer(this.swigCPtr, this, frameBuffer, width, height, widthStep, bMirror, bFlip);
   }

   public boolean getFaceRectangle(Object[] rectangleVector, boolean[] dirty) {
      // Both arrays are passed as objects, so if native code writes into rectangleVector or dirty
      // the caller sees those values.
      return UIVenusJNI.CUIVenus_GetFaceRectangle(this.swigCPtr, this, rectangleVector, dirty);
   }

   public int getMaxDetectedFaceCount() {
      // Reading and setting the face limit are independent native calls; no value is cached in
      // Java.
      return UIVenusJNI.CUIVenus_GetMaxDetectedFaceCount(this.swigCPtr, this);
   }

   public boolean setMaxDetectedFaceNumber(int count) {
      return UIVenusJNI.CUIVenus_SetMaxDetectedFaceNumber(this.swigCPtr, this, count);
   }

   public boolean getMakeupMetadataForMultiFace(Object[] rectangle, Object[] eyeshadowColor, Object[] lipstickColor, Object[] blushColor, Object[] blushEnable, Object[] eyebrowEnable, Object[] eyebrowMode, Object[] eyebrowColor, Object[] faceStrobe, Object[] blusherMode, Object[] eyelashColor, Object[] lipGlossColor, Object[] lipGlossColor2, Object[] lipGlossColor3, Object[] noseContourColor, Object[] matteColor, Object[] eyelinerColor, boolean[] isEyelinerEnable) {
      // All eighteen arrays are passed positionally in declared order; since they share one Java
      // type, swapping two compiles but sends data to the wrong slot.
      return UIVenusJNI.CUIVenus_GetMakeupMetadataForMultiFace(this.swigCPtr, this, rectangle, eyeshadowColor, lipstickColor, blushColor, blushEnable, eyebrowEnable, eyebrowMode, eyebrowColor, faceStrobe, blusherMode, eyelashColor, lipGlossColor, lipGlossColor2, lipGlossColor3, noseContourColor, matteColor, eyelinerColor, isEyelinerEnable);
   }

   public boolean setLipstickProfile(Object lipColor, int lipColorType, int lipColorOpacity, Object[] lipColor2, boolean isLipsPortion, int lipsPortionMode, int lipsPortionPattern, LipstickProfile lipstickProfile, int lipGlossEnable, int lipGlossColor) {
      // lipColor goes as a plain object while lipstickProfile goes as handle plus object; the
      // remaining ints and flags pass through unchanged.
      return UIVenusJNI.CUIVenus_SetLipstickProfile(this.swigCPtr, this, lipColor, lipColorType, lipColorOpacity, lipColor2, isLipsPortion, lipsPortionMode, lipsPortionPattern, LipstickProfile.getCPtr(lipstickProfile), lipstickProfile, lipGlossEnable, lipGlossColor);
   }

   public void initialEyeModelCommonInfo(Object[] CmakeupParam, int texWidth, int texHeight) {
      // Void, so any failure in native code is not reported back through a return value.
      UIVenusJNI.CUIVenus_InitialEyeModelCommonInfo(this.swigCPtr, this, CmakeupParam, texWidth, texHeight);
   }

   public boolean preprocessEyeshadowModel(int[] indexColor, Object[] vertexColor, int[] strenght, int[] offsetX, int partNum, int vertexColorOffset, int textureColorOffset, int textureSizeReciprocal, int textureEnable, int[] faceRectangle, int faceFrontal, byte[] combinedWeightTable, byte[] eyeshadowFinalWeightTable) {
      // Thirteen values pass straight through, including the two byte tables, which native code
      // receives as the caller's arrays.
      return UIVenusJNI.CUIVenus_PreprocessEyeshadowModel(this.swigCPtr, this, indexColor, vertexColor, strenght, offsetX, partNum, vertexColorOffset, textureColorOffset, textureSizeReciprocal, textureEnable, faceRectangle, faceFrontal, combinedWeightTable, eyeshadowFinalWeightTable);
   }

   public boolean preprocessEyelinerModel(byte[] eyelinerColor, Object[] eyelinerThickness, int vertexColorOffset, int offsetX, int strengthOffset, int resolutionScaleFactor) {
      return UIVenusJNI.CUIVenus_PreprocessEyelinerModel(this.swigCPtr, this, eyelinerColor, eyelinerThickness, vertexColorOffset, offsetX, strengthOffset, resolutionScaleFactor);
   }

   public boolean preprocessEyelashModel(byte[] color, Object[] thickness, int vertexColorOffset, int offsetX, int strengthOffset, int resolutionScaleFactor) {
      // The eyeliner and eyelash preprocessors share one parameter shape: a color byte array, an
      // object array, then four ints in the same order.
      return UIVenusJNI.CUIVenus_PreprocessEyelashModel(this.swigCPtr, this, color, thickness, vertexColorOffset, offsetX, strengthOffset, resolutionScaleFactor);
   }

   public void setSkinSmoothFilterStatus(boolean enabled, float intensity) {
      // Void setter taking the flag and intensity as given, with no range check on intensity in
      // Java.
      UIVenusJNI.CUIVenus_SetSkinSmoothFilterStatus(this.swigCPtr, this, enabled, intensity);
   }

   public boolean analyzeLiveImage(Object rgbaImageData, Object faceRectangle, int imageWidth, int imageHeight, int imageStride, int[] faceCount, Object faceLostCount, boolean OESise_max_performance, Object symmetryLeft, Object pupilInfo, float faceBeautifyLevel, boolean enableBodyFaceMesh) {
      // faceCount is passed as an int array, which native code can write into; the other untyped
      // Object arguments pass through without any Java-side checks.
      return UIVenusJNI.CUIVenus_AnalyzeLiveImage(this.swigCPtr, this, rgbaImageData, faceRectangle, imageWidth, imageHeight, imageStride, faceCount, faceLostCount, OESise_max_performance, symmetryLeft, pupilInfo, faceBeautifyLevel, enableBodyFaceMesh);
   }

   public boolean getFaceInfosWithBuffer(Object matVector, int faceIndex) {
      // Shares the GetFaceInfos native name with getFaceInfos but reaches its second overload,
      // taking an untyped buffer and the index.
      return UIVenusJNI.CUIVenus_GetFaceInfos__SWIG_1(this.swigCPtr, this, matVector, faceIndex);
   }

   public boolean getFaceAlignmentDataWithBuffer(Object cAlignData, Object hairDryModel) {
      // Second overload of the native alignment call, taking untyped objects instead of the
      // FaceData2 and UIFaceAlignmentData wrappers.
      return UIVenusJNI.CUIVenus_GetFaceAlignmentData__SWIG_1(this.swigCPtr, this, cAlignData, hairDryModel);
   }

   public boolean setMakeupParameters(boolean eyeshadowEnable, int eyeshadowColor, VN_EyebrowMode eyebrowMode, int blushStrength, int blushColor, int eyebrowStrength, int eyebrowColor, int lipstickColor, int eyelashPattern, int eyelashColorTone, int eyelashColorContrast, boolean globalHairEnabled, int globalHairColor, boolean[] isFaceEnable, boolean[] returnValues, Object[] imageBuffer, boolean bUseHairColorModel, boolean bUseHairStrand, boolean bUseItsNpr, boolean hairStrengthNeedLimit, boolean bUseItsCuticleHair, boolean isFastPreview) {
      // eyebrowMode.swigValue() is evaluated before the native call, so a null mode throws
      // NullPointerException here; a UIEyebrowMode can be turned into this type through
      // convertEyebrowMode.
      return UIVenusJNI.CUIVenus_SetMakeupParameters(this.swigCPtr, this, eyeshadowEnable, eyeshadowColor, eyebrowMode.swigValue(), blushStrength, blushColor, eyebrowStrength, eyebrowColor, lipstickColor, eyelashPattern, eyelashColorTone, eyelashColorContrast, globalHairEnabled, globalHairColor, isFaceEnable, returnValues, imageBuffer, bUseHairColorModel, bUseHairStrand, bUseItsNpr, hairStrengthNeedLimit, bUseItsCuticleHair, isFastPreview);
   }

   public boolean initialEyeContactModelCommonInfo(int width, int height) {
      // Initialization and parameter query for the eye contact model are separate native calls;
      // Java enforces no order between them.
      return UIVenusJNI.CUIVenus_InitialEyeContactModelCommonInfo(this.swigCPtr, this, width, height);
   }

   public boolean getEyeContactModelParameters(int width, int height, Object weights, Object indices, Object faceTransform) {
      return UIVenusJNI.CUIVenus_GetEyeContactModelParameters(this.swigCPtr, this, width, height, weights, indices, faceTransform);
   }

   public boolean preprocessEyeContactModel(int[] VertStatus, byte[] textureMap, Object[] gazeLevel, int[] faceRectangle, int candidateWidth, int candidateHeight, int twoDKeyPointsWidth, int twoDKeyPoints, int threeDKeyPoints, int faceBlur) {
      // Ten arguments pass straight through; the VertStatus, textureMap and faceRectangle arrays
      // reach native code as the caller's own arrays.
      return UIVenusJNI.CUIVenus_PreprocessEyeContactModel(this.swigCPtr, this, VertStatus, textureMap, gazeLevel, faceRectangle, candidateWidth, candidateHeight, twoDKeyPointsWidth, twoDKeyPoints, threeDKeyPoints, faceBlur);
   }

   public boolean getHairColorModelVersion(Object[] modelVersion) {
      return UIVenusJNI.CUIVenus_GetHairColorModelVersion(this.swigCPtr, this, modelVersion);
   }

   public boolean setHairDyeModelPath(String modelFolder) {
      return UIVenusJNI.CUIVenus_SetHairDyeModelPath(this.swigCPtr, this, modelFolder);
   }

   public boolean setHairDyeParameter(int[] mixStart, int[] mixLuminance, int[] mixLuminance2, int[] mixSize, int[] mixSize2, int curveType, int supportFittingVersion, float saturationExtend, float aYDist) {
      // Uses the native function's second overload; the five int arrays and four scalars are
      // forwarded in declared order.
      return UIVenusJNI.CUIVenus_SetHairDyeParameter__SWIG_1(this.swigCPtr, this, mixStart, mixLuminance, mixLuminance2, mixSize, mixSize2, curveType, supportFittingVersion, saturationExtend, aYDist);
   }

   public boolean getSkinCareData(Object skinCareData) {
      return UIVenusJNI.CUIVenus_GetSkinCareData(this.swigCPtr, this, skinCareData);
   }

   public boolean getSkinCareCheckResult(Object checkResult) {
      return UIVenusJNI.CUIVenus_GetSkinCareCheckResult(this.swigCPtr, this, checkResult);
   }

   public boolean getSkinAnalysisReport(int[] inputImageData, int imageWidth, int imageHeight, int stride, Object pointArray, boolean useMRAW, Object useAlignmentRect, UIFaceAlignmentData alignmentData) {
      // alignmentData goes through UIFaceAlignmentData.getCPtr, so a null record arrives as handle
      // zero; the pixel array is passed as the caller's int array.
      return UIVenusJNI.CUIVenus_GetSkinAnalysisReport(this.swigCPtr, this, inputImageData, imageWidth, imageHeight, stride, pointArray, useMRAW, useAlignmentRect, UIFaceAlignmentData.getCPtr(alignmentData), alignmentData);
   }

   public boolean showSkinAnalysisResult(int[] resultImageData, int imageWidth, int imageHeight, int stride, Object pointArray) {
      // Same pixel layout arguments as getSkinAnalysisReport, image width, height and stride, but
      // without the alignment record.
      return UIVenusJNI.CUIVenus_ShowSkinAnalysisResult(this.swigCPtr, this, resultImageData, imageWidth, imageHeight, stride, pointArray);
   }

   public boolean getFace3DPoseModelVersion(Object[] modelVersion) {
      return UIVenusJNI.CUIVenus_GetFace3DPoseModelVersion(this.swigCPtr, this, modelVersion);
   }

   public boolean setFace3DPoseModelPath(String modelFolder) {
      return UIVenusJNI.CUIVenus_SetFace3DPoseModelPath(this.swigCPtr, this, modelFolder);
   }

   public boolean loadObject3DModel(String objPath, Object objVertexCollection, boolean loadFlip, boolean checkHasTexture, Object objAngleY) {
      // The path string and both flags pass through; objVertexCollection and objAngleY are untyped
      // objects handed to native code as is.
      return UIVenusJNI.CUIVenus_LoadObject3DModel(this.swigCPtr, this, objPath, objVertexCollection, loadFlip, checkHasTexture, objAngleY);
   }

   public boolean get3DEyebrowModelVersion(Object[] modelVersion) {
      return UIVenusJNI.CUIVenus_Get3DEyebrowModelVersion(this.swigCPtr, this, modelVersion);
   }

   public boolean set3DEyebrowModelPath(String modelFolder) {
      return UIVenusJNI.CUIVenus_Set3DEyebrowModelPath(this.swigCPtr, this, modelFolder);
   }

   public boolean initializeEyebrowTexture(Object fitEyebrowAndUpdateEyebrow, Object maxFunc) {
      // Both arguments are untyped objects; Java checks neither their types nor null.
      return UIVenusJNI.CUIVenus_InitializeEyebrowTexture(this.swigCPtr, this, fitEyebrowAndUpdateEyebrow, maxFunc);
   }

   public boolean setEnableEyebrowGoldenRatioLive(boolean enable) {
      return UIVenusJNI.CUIVenus_SetEnableEyebrowGoldenRatioLive(this.swigCPtr, this, enable);
   }

   public boolean setEyebrowMatchOriginalThicknessLive(boolean enable) {
      return UIVenusJNI.CUIVenus_SetEyebrowMatchOriginalThicknessLive(this.swigCPtr, this, enable);
   }

   public boolean set3DEyebrowModelPaths(String modelFolder, String sdcardModelFolder) {
      return UIVenusJNI.CUIVenus_Set3DEyebrowModelPaths(this.swigCPtr, this, modelFolder, sdcardModelFolder);
   }

   public boolean initializeFaceContour(Object fitFaceContourAndUpdateContourIntensity, Object fitFaceContourAndUpdateFaceMesh, Object fitFaceContourAndUpdateContourIntensity2, Object fitFaceContourAndUpdateContourIntensity3) {
      return UIVenusJNI.CUIVenus_InitializeFaceContour(this.swigCPtr, this, fitFaceContourAndUpdateContourIntensity, fitFaceContourAndUpdateFaceMesh, fitFaceContourAndUpdateContourIntensity2, fitFaceContourAndUpdateContourIntensity3);
   }

   public int queryGetMakeupImageProgress() {
      // The progress value is returned raw from native code; reset is a separate call, and neither
      // is tied to getMakeupImage on the Java side.
      return UIVenusJNI.CUIVenus_QueryGetMakeupImageProgress(this.swigCPtr, this);
   }

   public boolean resetGetMakeupImageProgress() {
      return UIVenusJNI.CUIVenus_ResetGetMakeupImageProgress(this.swigCPtr, this);
   }

   public boolean get3DFaceartModelVersion(Object[] modelVersion) {
      return UIVenusJNI.CUIVenus_Get3DFaceartModelVersion(this.swigCPtr, this, modelVersion);
   }

   public boolean set3DFaceartModelPath(String modelFolder) {
      return UIVenusJNI.CUIVenus_Set3DFaceartModelPath(this.swigCPtr, this, modelFolder);
   }

   public boolean updateFaceArtAndTattooTexture(Object[] filepaths, Object useCachedShader) {
      // filepaths is passed as the caller's array and useCachedShader as an untyped object.
      return UIVenusJNI.CUIVenus_UpdateFaceArtAndTattooTexture(this.swigCPtr, this, filepaths, useCachedShader);
   }

   public boolean setLipliner(int LipScreenColor, int LipEdgeColor, int LipScreenPattern, int LipLinerOpacity, int LipLinerStrength, int MatteOpacity, int LipsPortionPattern, int PreviousLipsPortionPattern, int VNFP_MakeupModifyFlag) {
      // Nine int arguments in a fixed order; since all share one type, a swapped pair compiles but
      // sends wrong values.
      return UIVenusJNI.CUIVenus_SetLipliner(this.swigCPtr, this, LipScreenColor, LipEdgeColor, LipScreenPattern, LipLinerOpacity, LipLinerStrength, MatteOpacity, LipsPortionPattern, PreviousLipsPortionPattern, VNFP_MakeupModifyFlag);
   }

   public boolean getShadeFinderModelVersion(Object[] modelVersion, ShadeFinderMode shadeMode) {
      // shadeMode.swigValue() runs first, so a null mode throws NullPointerException before native
      // code is reached; the same holds for the other two shade finder methods.
      return UIVenusJNI.CUIVenus_GetShadeFinderModelVersion(this.swigCPtr, this, modelVersion, shadeMode.swigValue());
   }

   public boolean setShadeFinderModelPath(String modelFolder, ShadeFinderMode shadeMode) {
      return UIVenusJNI.CUIVenus_SetShadeFinderModelPath(this.swigCPtr, this, modelFolder, shadeMode.swigValue());
   }

   public boolean setShadeFinderMode(ShadeFinderMode shadeMode) {
      return UIVenusJNI.CUIVenus_SetShadeFinderMode(this.swigCPtr, this, shadeMode.swigValue());
   }

   public boolean getShadeFinderData(Object shadeFinderData) {
      return UIVenusJNI.CUIVenus_GetShadeFinderData(this.swigCPtr, this, shadeFinderData);
   }

   public static VN_EyebrowMode convertEyebrowMode(UIEyebrowMode mode) {
      // Static: maps the UI enum to its integer, lets native code translate it, and rebuilds the
      // engine enum from the returned integer via swigToEnum; a null mode throws before the native
      // call.
      return VN_EyebrowMode.swigToEnum(UIVenusJNI.CUIVenus_convertEyebrowModeToEngine(mode.swigValue()));
   }
}
