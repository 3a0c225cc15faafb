package com.elritix.data.network

import com.elritix.data.network.request.SearchModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Store, book, search, ranking, genre, topic, version, ads and popup endpoints against the stand-in. */
class StoreApiTest : StandInTest() {

    @Test
    fun storeHome() {
        assertEquals(listOf("channel_女生", "channel_免费"), api.getDiscoverChannels(1).blockingGet().list.map { it.channelId })
        assertEquals(listOf(101, 105), api.getBanners(1).blockingGet().map { it.bookId })
        val modules = api.getStoreRecommendations(1).blockingGet()
        assertEquals("Editor's picks", modules[0].name)
        assertEquals(listOf(101, 105, 103), modules[0].books.map { it.bookId })
        assertEquals(listOf(101, 103), api.getHotBookSearch(1, 2).blockingGet().books.map { it.bookId })
    }

    @Test
    fun bookDetailAndCatalogue() {
        val book = api.getBookDetail(101, null).blockingGet()
        assertEquals("The Lighthouse Keeper's Daughter", book.name)
        assertEquals(6, book.chapterCount)
        val catalogue = api.getSimpleChapters(101, 100, 0, 0, null, null).blockingGet()
        assertEquals(6, catalogue.total)
        assertEquals(listOf(0, 0, 0, 1, 1, 1), catalogue.chapters.map { it.vip })
        assertEquals("The Logbook", catalogue.chapters[3].title)
    }

    @Test
    fun search() {
        assertEquals(listOf(101), api.searchMulti(SearchModel(keyword = "lighthouse")).blockingGet().data.map { it.id })
        assertTrue(api.searchMulti(SearchModel(keyword = "no such words")).blockingGet().data.isEmpty())
        // Searched words rise in the hot words.
        assertEquals("lighthouse", api.getHotSearchWords(5).blockingGet().words[0])
        // The filter panel adds its own "All" entries; the filters follow what the keyword finds.
        val filters = api.getSearchFilters(SearchModel(keyword = "city", sectionFilter = intArrayOf(1, 2))).blockingGet()
        assertEquals(listOf(1, 2), filters.status.map { it.id })
        assertEquals(listOf("Mystery", "Steampunk", "City", "Romance", "Cooking"), filters.tags.map { it.name })
    }

    @Test
    fun exclusiveChannelAndMore() {
        // The channel page asks recommend.get_more with its channel id, a module's "More" with the module id.
        assertEquals(listOf(101, 103, 105), api.getMoreRecommendations("channel_女生", 1).blockingGet().books.map { it.bookId })
        assertEquals(listOf(101, 105, 103), api.getMoreRecommendations("1", 1).blockingGet().books.map { it.bookId })
    }

    @Test
    fun boutiqueSelected() {
        // BoutiqueDataRepository asks the featured lists through ApiCdnService.
        val selected = client.cdn.getYLSelected("1", 0, 2).blockingGet()
        assertEquals(listOf("Editor's picks", "Popular now"), selected.map { it.name })
        assertEquals(listOf(101, 105, 103), selected[0].books.map { it.bookId })
        assertEquals(listOf(101, 105, 103), selected[0].recommends.map { it.bookId })
    }

    @Test
    fun ranking() {
        val tabs = api.getRankingTabs(0).blockingGet().tabs
        assertEquals(listOf("Popular", "Quality", "Fresh"), tabs.map { it.rankTypeTitle })
        val list = api.getRankingBookList(1, "1", 0, 2, 1).blockingGet()
        assertEquals("Most read", list.title)
        assertEquals(listOf(101, 104), list.list.map { it.bookId })
    }

    @Test
    fun genresAndTopics() {
        val groups = api.getTagGroupList(1).blockingGet().list
        assertEquals(listOf("Romance", "Drama"), groups[0].item.map { it.name })
        // The genre list reads next_id as a number, on the last page too; the page after is empty.
        val romance = api.getBookList("1", "1", 0, 20, 1, null, null).blockingGet()
        assertTrue(api.getBookList("1", "1", romance.nextToken.toInt(), 20, 1, null, null).blockingGet().data.isEmpty())
        assertEquals(listOf(1, 3), api.getTopicList(0, 1).blockingGet().map { it.id })
        assertEquals(2, api.getTopicData(1, 1).blockingGet().book_list.size)
        // The topics page asks topic_type 3 with the section.
        assertEquals(listOf(1, 3), api.getTopicBookList(3, 1, 0, 15).blockingGet().map { it.id })
    }

    @Test
    fun versionAdsAndPopups() {
        assertEquals("1.0.0", api.getAppVersion().blockingGet().versionName)
        assertEquals(1, api.getAppUpdateTips().blockingGet().versionCode)
        assertEquals(4, api.getAdsConfig().blockingGet().ads.size)
        assertEquals(setOf("reader_interstitial"), api.getUnloginAdsConfigs().blockingGet().ads.keys)
        // The splash asks pop_position 17, the shelf 18.
        assertEquals("Spring reading week", api.getAdsensePopups(17).blockingGet().list.single().title)
        assertEquals("Free this week", api.getAdsensePopups(18).blockingGet().list.single().title)
        // The popup config is keyed by the page a popup shows on.
        assertEquals(setOf("store", "APP"), api.getAllPopups().blockingGet().pops.keys)
    }
}
