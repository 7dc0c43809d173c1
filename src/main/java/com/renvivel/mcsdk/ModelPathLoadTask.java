/*
 * ModelLoader that resolves a ModelPath either from assets or from a local directory, chosen by
 * isAssets, then passes the resolved paths to loadModelPath.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.core.ModelManager.AssetModelPaths;
import com.torletro.youcammakeup.core.ModelManager.LocalModelPaths;
import com.torletro.youcammakeup.core.ModelManager.ModelPaths;

final class ModelPathLoadTask extends MakeupLib.ModelLoader
{
	/**
	 * Set only by load() and volatile, so a thread calling getPath afterwards sees the write; it
	 * is null until load runs, so getPath must not be called before load.
	 */
	volatile ModelPaths loadedModel;
	final MakeupLib.ModelPath path;

	ModelPathLoadTask(MakeupLib.ModelPath path)
	{ this.path = path; }

	@Override
	void load()
	{
		if (path.isAssets) {
			loadedModel = AssetModelPaths.fromAssets(path.path);
		} else {
			loadedModel = LocalModelPaths.fromDirectory(path.path);
		}
		MakeupLib.ModelLoader.loadModelPath(loadedModel);
	}

	@Override
	String getPath()
	{
		return loadedModel.occluderPath;
	}
}
