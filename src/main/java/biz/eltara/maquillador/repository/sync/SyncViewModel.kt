/*
 * SyncViewModel declares no members; all its behavior comes from BaseViewModel.
 */
package biz.eltara.maquillador.repository.sync

import biz.eltara.maquillador.core.platform.BaseViewModel

class SyncViewModel : BaseViewModel() {
}
