/*
 * Pairs the consultant and client of one session; either may be null.
 */
package biz.eltara.maquillador.repository.client_home

import biz.eltara.maquillador.core.user.Client
import biz.eltara.maquillador.repository.consultant.Consultant

data class Session(val consultant: Consultant?,
                   val client: Client?)
