/*
 * Interface with no members, defined in the spec base package.
 */
package biz.eltara.maquillador.core.user.spec.base

interface ClientSpec
