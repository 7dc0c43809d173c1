/*
 * A mutable holder for a public list of PointF that starts empty; ProGuard keeps its public member
 * names.
 */
package com.pf.ymk.engine;

import android.graphics.PointF;

import java.util.ArrayList;

import proguard.annotation.KeepPublicClassMemberNames;

@KeepPublicClassMemberNames
public class FacePointList {
    public ArrayList<PointF> point_list;

    public FacePointList()
    {
        point_list = new ArrayList<PointF>();
    }
}
