/*
 * Holds one notification as a tree of immutable data classes with no behaviour. The top level
 * carries the timestamp, read flag and tags. Msg carries the layout settings and a list of Content
 * cards. Each card nests its title, message, media, an optional icon and an optional action with
 * link buttons and per-platform urls. Values go in only through constructors and out only through
 * properties, so any code that builds one must supply every non-null field. Equality, hashing and
 * copy come from the data class machinery and recurse through the nested types.
 */
package com.zaldaVia.features.notification.model

/**
 * The top-level wzrk_id and wzrk_ttl are stored apart from the same-named fields in wzrkParams,
 * and nothing here checks that the two pairs match.
 */
data class NewNotification(
    val date: Long,
    val id: String,
    val isRead: Boolean,
    val msg: Msg,
    val tags: List<String>,
    val wzrkParams: WzrkParams,
    val wzrk_id: String,
    val wzrk_ttl: Int
) {
    data class Msg(
        val bg: String,
        val content: List<Content>,
        val enableTags: Boolean,
        val orientation: String,
        val tags: List<String>,
        val type: String
    ) {
        /**
         * Media, message and title are required, so a card without them cannot be built; icon and
         * action are the only parts that may be null.
         */
        data class Content(
            val action: Action?,
            val icon: Icon?,
            val media: Media,
            val message: Message,
            val title: Title
        ) {
            /**
             * The hasLinks and hasUrl flags are plain values beside links and url, and nothing
             * forces them to agree, so a caller should check both the flag and the nullable field.
             */
            data class Action(
                val hasLinks: Boolean,
                val hasUrl: Boolean,
                val links: List<Link>?,
                val url: Url?
            ) {
                data class Link(
                    val bg: String,
                    val color: String,
                    val copyText: CopyText,
                    val kv: Kv,
                    val text: String,
                    val type: String,
                    val url: Url
                ) {
                    data class CopyText(
                        val defaultValuesSet: DefaultValuesSet,
                        val df: Df,
                        val key: String,
                        val og: String,
                        val replacements: String,
                        val text: String
                    ) {
                        data class DefaultValuesSet(
                            val strict: Boolean,
                            val value: Boolean
                        )

                        /**
                         * Df is a plain class, not a data class, so it compares by reference: two
                         * CopyText values with separately created Df instances are unequal even
                         * when every other field matches. The same holds for the other empty Df
                         * classes.
                         */
                        class Df
                    }

                    data class Kv(
                        val link: String?,
                        val parameter: String
                    )

                    /**
                     * This Url belongs to a link button and requires an Android part, whereas the
                     * action-level Url below allows android to be null.
                     */
                    data class Url(
                        val android: Android,
                        val ios: Ios
                    ) {
                        data class Android(
                            val defaultValuesSet: DefaultValuesSet,
                            val df: Df,
                            val key: String,
                            val og: String,
                            val replacements: String,
                            val text: String?
                        ) {
                            data class DefaultValuesSet(
                                val strict: Boolean,
                                val value: Boolean
                            )

                            class Df
                        }

                        data class Ios(
                            val og: String,
                            val replacements: String,
                            val text: String
                        )
                    }
                }

                data class Url(
                    val android: Android?,
                    val ios: Ios
                ) {
                    data class Android(
                        val defaultValuesSet: DefaultValuesSet,
                        val df: Df,
                        val key: String,
                        val og: String,
                        val replacements: String,
                        val text: String?
                    ) {
                        data class DefaultValuesSet(
                            val strict: Boolean,
                            val value: Boolean
                        )

                        /**
                         * Only this Df is a data class holding a value, so it compares by content,
                         * unlike the empty Df classes elsewhere.
                         */
                        data class Df(
                            val df: String
                        )
                    }

                    data class Ios(
                        val og: String,
                        val replacements: String,
                        val text: String
                    )
                }
            }

            /**
             * Icon allows a null url, while Media requires one.
             */
            data class Icon(
                val content_type: String,
                val key: String,
                val poster: String,
                val processing: Boolean,
                val url: String?
            )

            data class Media(
                val content_type: String,
                val key: String,
                val poster: String,
                val processing: Boolean,
                val url: String
            )

            data class Message(
                val color: String,
                val defaultValuesSet: DefaultValuesSet,
                val df: Df,
                val og: String,
                val replacements: String,
                val text: String
            ) {
                data class DefaultValuesSet(
                    val strict: Boolean,
                    val value: Boolean
                )

                class Df
            }

            data class Title(
                val color: String,
                val defaultValuesSet: DefaultValuesSet,
                val df: Df,
                val og: String,
                val replacements: String,
                val text: String
            ) {
                data class DefaultValuesSet(
                    val strict: Boolean,
                    val value: Boolean
                )

                class Df
            }
        }
    }

    data class WzrkParams(
        val wzrk_id: String,
        val wzrk_pivot: String,
        val wzrk_ttl: Int
    )
}
