/*
 * Replaces the stored tips with the latest fetched payload, writing videos and categories into
 * their ObjectBox boxes.
 */
package biz.eltara.maquillador.repository.tips

import biz.eltara.maquillador.core.functional.DatabaseManager
import io.objectbox.Box

class TipsLocalDataSource {

    private val videoBox: Box<VideoModel> =
        DatabaseManager.boxStore.boxFor(VideoModel::class.java)
    private val categoryBox: Box<CategoryTipModel> =
        DatabaseManager.boxStore.boxFor(CategoryTipModel::class.java)

    fun saveTips(tipsEntity: TipsEntity) {
        // Both boxes are cleared first, so entries absent from the new payload do not remain.
        videoBox.removeAll()
        categoryBox.removeAll()
        videoBox.put(tipsEntity.videos.map { it.toVideoModel() })
        categoryBox.put(tipsEntity.categories.map { it.toCategoryModel() })
    }
}
