/*
 * Reads and writes whole text files with java.io, and builds File objects under a directory that
 * is created first. Each path-string overload wraps the path in a File and delegates to its File
 * counterpart.
 */
package com.fenbevex.newsapps.utils.configuration

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Scanner
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object FileUtils {
    internal val EXECUTOR: Executor = Executors.newCachedThreadPool()

    fun fileAtPath(path: String, fileName: String): File {
        val rootDirectory = File(path)
        rootDirectory.mkdirs()
        return File(rootDirectory, fileName)
    }

    @Throws(FileNotFoundException::class)
    fun readDataFromFile(filepath: String): String {
        return readDataFromFile(File(filepath))
    }

    @Throws(FileNotFoundException::class)
    fun readDataFromFile(file: File): String {
        val inputFile = Scanner(file)
        val stringBuilder = StringBuilder()
        while (inputFile.hasNextLine()) {
            // Every line, the last included, gets a "\n", so a file with no final newline reads
            // back with one added, and an empty file reads as "".
            stringBuilder.append(inputFile.nextLine()).append("\n")
        }
        inputFile.close()
        return stringBuilder.toString()
    }

    @Throws(IOException::class)
    fun writeDataToFile(data: String, filepath: String) {
        writeDataToFile(data, File(filepath))
    }

    @Throws(IOException::class)
    fun writeDataToFile(data: String, file: File) {
        // Opening the stream truncates any existing file; toByteArray encodes the string as UTF-8
        // before the single write.
        FileOutputStream(file).apply {
            write(data.toByteArray())
            close()
        }
    }
}
