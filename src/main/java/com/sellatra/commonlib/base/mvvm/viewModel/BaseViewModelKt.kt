/*
 * Deep-copies a list by writing it to an in-memory Java serialization stream and reading it back,
 * so every element must be Serializable.
 */
@file:JvmName("BaseViewModelKt")

package com.sellatra.commonlib.base.mvvm.viewModel

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * 序列化深拷贝
 */
fun <T> depCopy(srcList: ArrayList<T>): ArrayList<T> {
    val byteOut = ByteArrayOutputStream()
    try {
        val objOut = ObjectOutputStream(byteOut)
        objOut.writeObject(srcList)
        val byteIn = ByteArrayInputStream(byteOut.toByteArray())
        val objIn = ObjectInputStream(byteIn)
        return objIn.readObject() as ArrayList<T>
    } catch (e: IOException) {
        e.printStackTrace()
    } catch (e: ClassNotFoundException) {
        e.printStackTrace()
    }
    // Reached only after an IOException (such as a non-Serializable element) or
    // ClassNotFoundException; the trace is printed and an empty list is returned.
    return ArrayList<T>()
}
