package com.velnoza.travel.tool;

/**
 * 汉字转拼音（城市列表用）。城市列表的字母分组由服务端给出，这里没有被调用的成员
 */
public class CharacterParser {
}
