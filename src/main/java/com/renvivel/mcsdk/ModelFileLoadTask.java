/*
 * ModelLoader backed by a MakeupLib.Model: load converts it with toCoreModel for loadModelPath,
 * and getPath returns its occluder field.
 */
package com.renvivel.mcsdk;

final class ModelFileLoadTask extends MakeupLib.ModelLoader
{
	final MakeupLib.Model model;

	ModelFileLoadTask(MakeupLib.Model model)
	{ this.model = model; }

	@Override
	void load()
	{
		MakeupLib.ModelLoader.loadModelPath(model.toCoreModel());
	}

	@Override
	String getPath()
	{
		return model.occluder;
	}
}
