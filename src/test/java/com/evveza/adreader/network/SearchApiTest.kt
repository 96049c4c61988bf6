package com.evveza.adreader.network

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.ContentServer

/** The app's Retrofit search API, pointed at the content-server stand-in by evveza.server. */
@RunWith(RobolectricTestRunner::class)
class SearchApiTest {
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        server = ContentServer.start(0)
        System.setProperty("evveza.server", "http://127.0.0.1:" + server.port)
    }

    @After
    fun tearDown() {
        System.clearProperty("evveza.server")
        server.stop()
    }

    @Test
    fun searchPageListsTheCatalogueLessTheBookBeingRead() = runBlocking {
        val response = NetworkManager.createService(SearchApi::class.java)
            .searchIndex("https://hw-goway.example/goway/goread/app/search/v4/index", 102, "")
        assertEquals(0, response!!.code)
        val ids = response.data!!.section.list.map { it.bookId }
        assertEquals(listOf(101, 103, 104), ids.sorted())
    }
}
