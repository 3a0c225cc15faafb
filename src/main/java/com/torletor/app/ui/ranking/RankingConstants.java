/*
 * Final class with no members, so it declares no constants.
 */
package com.torletor.app.ui.ranking;

public final class RankingConstants {
}
