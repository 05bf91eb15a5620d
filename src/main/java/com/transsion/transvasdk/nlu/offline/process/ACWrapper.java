/*
 * Wraps Aho-Corasick keyword tries set up for case-insensitive, whole-word, non-overlapping
 * search, and answers whether a recognized slot value contains a dictionary word. One constructor
 * builds a single trie; the other builds separate device and app tries. match() points the shared
 * _trie field at one of those two and then delegates to matchWords(RegexParseResult), so the
 * domain last passed to match() decides which trie later matchWords calls search.
 */
package com.transsion.transvasdk.nlu.offline.process;

import com.transsion.transvasdk.nlu.offline.regex.RegexParseResult;

import text.keyword.AhoCorasick;
import text.keyword.Match;
import text.keyword.SearchConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ACWrapper {
    private AhoCorasick _trie = null;
    private AhoCorasick deviceTree = null;
    private AhoCorasick appTree = null;

    public ACWrapper(List<String> keywords) {
        AhoCorasick.Builder builder = new AhoCorasick.Builder();
        SearchConfig config = builder.config;
        // Whole-word matching means a keyword only hits on word boundaries, so "map" does not hit
        // inside "maps"; case-insensitivity lets "WhatsApp" hit a lowercase dictionary entry.
        config.wholeWordsOnly = true;
        config.allowOverlaps = false;
        config.caseInsensitive = true;
        builder.addKeywords(keywords);
        _trie = builder.build();
    }

    /**
     * 全词匹配
     *
     * @param regex_result 识别结果
     */
    public MatchResult matchWords(RegexParseResult regex_result) {
        // Only the first slot list is checked, and its element at index 1 is taken as the title,
        // so that list needs at least two entries. Any keyword hit yields a match tagged with the
        // parse's domain; no hits or no slots yield (false, "").
        if (regex_result.getSlot_values().size() > 0) {
            ArrayList<String> name_join_list = regex_result.getSlot_values().get(0);
            String appTitle = name_join_list.get(1);
            Collection<Match> matchs = _trie.search(appTitle);
            ArrayList<String> matchleafs = new ArrayList<String>();
            for (Match match : matchs) {
                matchleafs.add(match.keyword);
            }
            if (matchleafs.size() > 0) {
                return new MatchResult(true,regex_result.getDomain());
            }
        }
        return new MatchResult(false,"");
    }

    /**
     * 返回文本中匹配到的所有词典词
     *
     * @param input_ 待匹配文本
     */
    public List<String> matchWords(String input_) {
        // Keywords come back in the order the trie search reports them, with overlapping hits
        // reduced because overlaps are disabled; text with no hits gives an empty list.
        Collection<Match> matchLeaves = _trie.search(input_);
        List<String> leaves = new ArrayList<>();
        for (Match matchLeaf : matchLeaves) {
            leaves.add(matchLeaf.keyword);
        }
        return leaves;
    }

    /**
     * 兼容设备和应用之间的词典
     *
     * @param keywords     设备词典
     * @param Appkeywords2 应用词典
     */
    public ACWrapper(List<String> keywords, List<String> Appkeywords2) {
        AhoCorasick.Builder builder = new AhoCorasick.Builder();
        SearchConfig config = builder.config;
        config.wholeWordsOnly = true;
        config.allowOverlaps = false;
        config.caseInsensitive = true;
        builder.addKeywords(keywords);
        deviceTree = builder.build();

        AhoCorasick.Builder Appbuilder = new AhoCorasick.Builder();
        SearchConfig appConfig = Appbuilder.config;
        appConfig.wholeWordsOnly = true;
        appConfig.allowOverlaps = false;
        appConfig.caseInsensitive = true;
        Appbuilder.addKeywords(Appkeywords2);
        appTree = Appbuilder.build();
    }

    /**
     * "Launcher" 分类使用应用词典，其他分类使用设备词典
     *
     * @param regex_result 正则识别对象
     */

    public MatchResult match(RegexParseResult regex_result) {

        if (regex_result.getDomain().equals("Launcher")) {
            this._trie = appTree;
        } else {
            this._trie = deviceTree;
        }
        return matchWords(regex_result);
    }
}
