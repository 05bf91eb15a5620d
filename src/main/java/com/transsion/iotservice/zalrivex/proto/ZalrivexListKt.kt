/*
 * Kotlin DSL over a ZalrivexList protobuf builder that exposes its repeated zalrivexBean field as
 * a DslList. Each list operation is an extension on DslList tagged with ZalrivexBeanProxy, and it
 * forwards straight to the private builder. The flow is _create wrapping a builder, then the
 * caller's block calling add, set or clear, then _build producing the message.
 */
package com.transsion.iotservice.zalrivex.proto

object ZalrivexListKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: ZalrivexList.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: ZalrivexList.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): ZalrivexList = _builder.build()

     /**
      * Each read wraps the builder's current list in a new DslList. Writes must go through the
      * extensions below, which call the builder.
      */
     val zalrivexBean: com.google.protobuf.kotlin.DslList<ZalrivexBean, ZalrivexBeanProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getZalrivexBeanList()
      )
    /**
     * @param value The zalrivexBean to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addZalrivexBean")
    fun com.google.protobuf.kotlin.DslList<ZalrivexBean, ZalrivexBeanProxy>.add(value: ZalrivexBean) {
      // The DslList receiver only selects this overload. The append itself happens on the builder,
      // so the next read of zalrivexBean shows it.
      _builder.addZalrivexBean(value)
    }
    /**
     * @param value The zalrivexBean to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignZalrivexBean")
    inline operator fun com.google.protobuf.kotlin.DslList<ZalrivexBean, ZalrivexBeanProxy>.plusAssign(value: ZalrivexBean) {
      // Lets callers write zalrivexBean += bean, which has the same effect as add.
      add(value)
    }
    /**
     * @param values The zalrivexBean to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllZalrivexBean")
    fun com.google.protobuf.kotlin.DslList<ZalrivexBean, ZalrivexBeanProxy>.addAll(values: Iterable<ZalrivexBean>) {
      // Appends the elements in iteration order after any existing ones; for example, two existing
      // plus three given leaves five.
      _builder.addAllZalrivexBean(values)
    }
    /**
     * @param values The zalrivexBean to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllZalrivexBean")
    inline operator fun com.google.protobuf.kotlin.DslList<ZalrivexBean, ZalrivexBeanProxy>.plusAssign(values: Iterable<ZalrivexBean>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The zalrivexBean to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setZalrivexBean")
    operator fun com.google.protobuf.kotlin.DslList<ZalrivexBean, ZalrivexBeanProxy>.set(index: Int, value: ZalrivexBean) {
      // Replaces the element in place. The index must refer to an existing element: with two beans
      // present, only 0 and 1 are valid.
      _builder.setZalrivexBean(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearZalrivexBean")
    fun com.google.protobuf.kotlin.DslList<ZalrivexBean, ZalrivexBeanProxy>.clear() {
      // Empties the repeated field on the builder, so the built list carries no beans unless more
      // are added afterwards.
      _builder.clearZalrivexBean()
    }

    /**
     * Has a private constructor and no members. It serves only as a type tag, so these extensions
     * apply only to this field's DslList.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class ZalrivexBeanProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
