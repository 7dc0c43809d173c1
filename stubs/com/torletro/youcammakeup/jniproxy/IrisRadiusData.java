// Stand-in for the SWIG wrapper of the native iris radius record; the record lives in UIVenusJNI's handle table.
package com.torletro.youcammakeup.jniproxy;

public class IrisRadiusData extends SwigHandle {
    protected IrisRadiusData(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }

    public IrisRadiusData() {
        this(UIVenusJNI.new_Struct__SWIG_0(), true);
    }

    public IrisRadiusData(IrisRadiusData other) {
        this(UIVenusJNI.new_Struct__SWIG_1(getCPtr(other)), true);
    }
}
