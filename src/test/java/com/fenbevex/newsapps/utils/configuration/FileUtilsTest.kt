/*
 * Tests that FileUtils writes text to a file under folders that do not yet exist and reads it
 * back.
 */
package com.fenbevex.newsapps.utils.configuration

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class FileUtilsTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun writesTextToAFileInANewFolderAndReadsItBack() {
        val file = FileUtils.fileAtPath(folder.root.path + "/cache/feeds", "feed.json")

        FileUtils.writeDataToFile("{\"id\": 1}\nsecond line", file.path)

        // Reading ends each line with a newline, so the text gains one at its end.
        assertEquals("{\"id\": 1}\nsecond line\n", FileUtils.readDataFromFile(file.path))
    }
}
