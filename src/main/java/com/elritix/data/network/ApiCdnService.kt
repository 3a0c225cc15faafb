/*
 * Declares the HTTP endpoints the data layer calls, each as a Retrofit method returning an RxJava
 * Single that yields one decoded model or an error. The Retrofit annotations are imported under
 * short aliases: f is GET, n is POST, s is Query, r is Path, a is Body, and v is Single. Relative
 * paths resolve against the Retrofit base URL. When a nullable query such as spread_shield,
 * timestamp or comment_type is null, that key is left out; Booleans are sent as true or false. In
 * simpleBookCatalog and getChapterInfo, the path arguments are substituted into the URL.
 */
package com.elritix.data.network

import io.reactivex.Single as v

import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.BannerModel
import com.elritix.data.network.model.BookCatalogModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.ChapterContentModel
import com.elritix.data.network.model.ChapterInfoModel
import com.elritix.data.network.model.ChapterSubscribeInfoModel
import com.elritix.data.network.model.CommentModel
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.GenreModel
import com.elritix.data.network.model.LimitedFreeBookModel
import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.RankBookModel
import com.elritix.data.network.model.RankNameModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.SelectedModel
import com.elritix.data.network.model.SelectedRecommendModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.SplashModel
import com.elritix.data.network.model.StoreNavigationModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.YlTopic1Model
import com.elritix.data.network.request.SearchModel

import retrofit2.http.Body as a
import retrofit2.http.GET as f
import retrofit2.http.POST as n
import retrofit2.http.Path as r
import retrofit2.http.Query as s

/**
 * Overloads that share a name differ either in path or in which query keys they add, so choose by
 * endpoint rather than by name.
 */
internal interface ApiCdnService {
    /**
     * Sends section as a query; for example, section 2 gives v1/recommend.splash?section=2.
     */
    @f("v1/recommend.splash")
    fun getSplashRecommend(@s("section") section: Int): v<SplashModel>

    /**
     * The no-argument form calls recommend.index, while the section overload calls a different
     * path, recommend.index2.
     */
    @f("v1/recommend.index")
    fun getStoreRecommend(): v<List<StoreRecommendModel>>

    @f("v1/recommend.index2")
    fun getStoreRecommend(@s("section") section: Int): v<List<StoreRecommendModel>>

    @f("v1/index.navigation")
    fun getStoreNavigation(): v<List<StoreNavigationModel>>

    /**
     * Uses the same path as the no-argument form, but the key here is section_id rather than
     * section.
     */
    @f("v1/index.navigation")
    fun getStoreNavigation(@s("section_id") sectionId: Int): v<List<StoreNavigationModel>>

    @f("v1/banner.index")
    fun getStoreBanner(): v<List<BannerModel>>

    /**
     * Uses the same path as above with section added; the no-argument form sends no section key at
     * all.
     */
    @f("v1/banner.index")
    fun getStoreBanner(@s("section") section: Int): v<List<BannerModel>>

    /**
     * The response body is decoded as a plain array of keyword strings.
     */
    @f("v1/search.hot_keyword")
    fun searchHotWords(@s("section") section: Int): v<Array<String>>

    /**
     * Query keys follow parameter order; for example, section 1, offset 20 and limit 10 give
     * ?section=1&offset=20&limit=10.
     */
    @f("v1/index.guessyoulike")
    fun getStoreMoreRecommend(@s("section") section: Int, @s("offset") offset: Int
                              , @s("limit") limit: Int): v<List<BookModel>>

    @f("v1/recommend.featured")
    fun getSelected(@s("section") section: Int, @s("offset") offset: Int
                    , @s("limit") limit: Int): v<List<SelectedRecommendModel>>

    /**
     * Uses the same path as getSelected, but section is a String and is sent exactly as given
     * rather than as an Int's decimal form.
     */
    @f("v1/recommend.featured")
    fun getYLSelected(@s("section") section: String, @s("offset") offset: Int
                      , @s("limit") limit: Int): v<List<SelectedRecommendModel>>

    @f("v1/recommend.get")
    fun getRecommend(@s("app_page") appPage: String, @s("section") section: Int): v<RecommendModel>

    /**
     * Uses the same path as getRecommend, with an extra num key.
     */
    @f("v1/recommend.get")
    fun getRecommendFree(@s("app_page") appPage: String, @s("section") section: Int
                         , @s("num") num: Int): v<RecommendModel>

    @f("v1/recommend.get_with_content")
    fun getEndPageBook(@s("app_page") appPage: String, @s("book_id") bookId: Int
                       , @s("offset") offset: Int): v<EndPageBookModel>

    /**
     * Results come wrapped in PaginationModel rather than as a bare list.
     */
    @f("v1/recommend.freelist")
    fun getLimitedFreeBooks(@s("section") section: Int, @s("offset") offset: Int
                            , @s("limit") limit: Int): v<PaginationModel<LimitedFreeBookModel>>

    @f("v1/recommend.featured_special")
    fun getChkSelected(@s("section") section: Int, @s("offset") offset: Int
                       , @s("limit") limit: Int): v<List<SelectedRecommendModel>>

    @f("v1/recommend.rand_banner")
    fun getRandBanner(@s("hidden_book") hiddenBook: Int, @s("section") section: Int
                      , @s("offset") offset: Int, @s("limit") limit: Int): v<List<SelectedModel>>

    /**
     * Takes offset before section and sends no limit.
     */
    @f("v1/topic.list")
    fun getTopicList(@s("offset") offset: Int, @s("section") section: Int): v<List<YlTopic1Model>>

    /**
     * This is the only POST here. SearchModel becomes the request body through the converter on
     * the Retrofit instance, and no query keys are sent.
     */
    @n("v1/search.multi")
    fun search(@a model: SearchModel
    ): v<PaginationModel<SearchBookModel>>

    @f("v1/search.same_author")
    fun authorOtherBook(@s("book_id") bookId: Int): v<List<SearchBookModel>>

    /**
     * 获取小说信息
     * **/
    @f("v1/book.show")
    fun getBook(@s("book_id") bookId: Int
                , @s("spread_shield") spreadShield: Boolean?): v<BookModel>

    /**
     * 获取章节内容
     * **/
    @f("v1/chapter.encrypted")
    fun getChapterContent(@s("book_id") bookId: Int, @s("chapter_id") chapterId: Int
                          , @s("spread_shield") spreadShield: Boolean?): v<ChapterContentModel>

    /**
     * 获取试读章节内容
     * **/
    @f("v1/chapter.free")
    fun getFreeChapterContent(@s("book_id") bookId: Int, @s("chapter_id") chapterId: Int
                              , @s("spread_shield") spreadShield: Boolean?): v<ChapterContentModel>

    /**
     * 获取书籍目录
     * **/
    @f("v1/book.chapters")
    fun bookCatalog(@s("book_id") bookId: Int, @s("limit") limit: Int, @s("offset") offset: Int
                    , @s("sort") sortInt: Int
                    , @s("spread_shield") spreadShield: Boolean?, @s("timestamp") timestamp: Long?): v<BookCatalogModel>

    /**
     * 获取书籍简略目录
     * **/
    @f("v1/book/{book_id}/simple_chapters")
    fun simpleBookCatalog(@r("book_id") bookId: Int,  @s("limit") limit: Int
                          , @s("offset") offset: Int,@s("sort") sort: Int
                          , @s("spread_shield") spreadShield: Boolean?, @s("timestamp") timestamp: Long?): v<SimpleBookCatalogModel>

    /**
     * 获取章节订阅提示信息
     * **/
    @f("v1/chapter.subscribe_tips")
    fun getChapterSubscribeInfo(@s("book_id") bookId: Int, @s("chapter_id") chapterId: Int
                                , @s("spread_shield") spreadShield: Boolean?): v<ChapterSubscribeInfoModel>

    /**
     * 获取评论列表
     * **/
    @f("v1/comment.list")
    fun listComment(@s("comment_target") commentTarget: Int, @s("comment_type") commentType: Int?
                    , @s("offset") offset: Int, @s("limit") limit: Int): v<List<CommentModel>>

    /**
     * 获取章节信息
     * **/
    @f("v1/chapter_info/{book_id}/{chapter_id}")
    fun getChapterInfo(@r("book_id") bookId: Int, @r("chapter_id") chapterId: Int): v<ChapterInfoModel>

    /**
     * 获取user
     * **/
    @f("v1/user.info")
    fun getUser(): v<UserModel>

    /**
     *
     * 获取排行榜名称
     * **/
    @f("v1/rank.name")
    fun getRankName(): v<List<RankNameModel>>

    /**
     *
     * 获取排行榜
     * **/
    @f("v1/rank.list")
    fun getRankList(@s("type") type: String, @s("section") section: Int): v<List<RankBookModel>>

    @f("v1/ads.config")
    fun getAdsConfig(): v<AdsConfigModel>

    /**
     * Uses the section_id key, like the sectioned getStoreNavigation, rather than section.
     */
    @f("v1/book.classlist")
    fun genre(@s("section_id") sectionId: Int): v<List<GenreModel>>

    /**
     * class_type is an Int while target_class_id is a String, and the result is paged through
     * PaginationModel.
     */
    @f("v1/book.list")
    fun genreList(@s("class_type") classType: Int, @s("target_class_id") targetClassId: String
                  , @s("offset") offset: Int, @s("limit") limit: Int): v<PaginationModel<SearchBookModel>>
}
