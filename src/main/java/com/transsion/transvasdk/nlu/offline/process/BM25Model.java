/*
 * Scores a query against a fixed corpus of sentences with the BM25 ranking formula and maps the
 * best match to a RegexParseResult. The constructor takes the corpus from the keys of the given
 * map, tokenizes it (lowercased, punctuation stripped, Porter-stemmed, stopwords dropped), records
 * per-document word counts and lengths, and loads idf weights from a bundled JSON. get_top_n runs
 * get_scores and labels the top sentence FaqBot when it is in the device list, ChatBot otherwise,
 * or "other" when its score does not exceed the threshold.
 */
package com.transsion.transvasdk.nlu.offline.process;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.transsion.transvasdk.nlu.offline.data.DataFactory;
import com.transsion.transvasdk.nlu.offline.regex.CPair;
import com.transsion.transvasdk.nlu.offline.regex.RegexParseResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.internal.bind.JsonTreeReader;

import ca.rmen.porterstemmer.PorterStemmer;

public class BM25Model {

    private ArrayUtil arrayUtils = new ArrayUtil();
    private float average_idf; // 平均idf
    private float avgdl = (float) 0.0; // 平均文档长度
    private int corpus_size; // 语料库size ===
    private float k1; //超-参数k
    private float lengthNorm; // 超-参数b ====
    private float epsilon;  // ===
    /**
     * corpus, doc_len and doc_freqs share the index order of corpus_ori, which get_top_n relies on
     * to turn a score index back into a sentence.
     */
    private List<String> corpus_ori;
    private List<String> corpus;
    private List<Integer> doc_len; // 每个文档的词数
    private List<HashMap<String, Integer>> doc_freqs; // 每个文档中各词的出现次数
    private HashMap<String, Integer> docFreq; // 包含各词的文档数
    private HashMap<String, Float> idf; // 各词的idf
    private int n = 5;
    /**
     * Exclusive lower bound on the top score for a sentence to be returned instead of "other".
     */
    private float threshold = 3; //阈值 ===
    private String regex_ = "[~·`!！@#￥$^……*（()）\\——\\_=+【\\[\\]】｛{}｝\\|、\\\\；;：‘“”\"，,《<。》>、/？?]"; //过滤的符号
    private List<String> stoplist = new ArrayList<>(); //停用词表
    private PorterStemmer stem = new PorterStemmer();
    private List<String> DeviceHelper;  // 设备词典的枚举列表
    private Context mContext;


    /**
     * idf最后的计算流程过程
     *
     * @param nd 每个词的文档频数
     */
    private void _calc_idf(HashMap<String, Integer> nd) {
        HashMap<String, Float> idf_sums = new HashMap<String, Float>();
        List<String> negative_idfs = new ArrayList<String>();
        float idf_sum = 0;
        for (String word : nd.keySet()) {
            int freq = nd.get(word).intValue();
            // With N = 10, a word in 2 documents gets ln(8.5 / 2.5) ≈ 1.22, while one in 8
            // documents gets about −1.22. Negative values are then replaced by epsilon times the
            // mean idf; an empty map makes that mean 0/0, which is NaN.
            float idf = (float) (Math.log(this.corpus_size - freq + 0.5) - Math.log(freq + 0.5));
            idf_sums.put(word, idf);
            idf_sum += idf;
            if (idf < 0) {
                negative_idfs.add(word);
            }
        }
        this.average_idf = idf_sum / idf_sums.size();
        float eps = this.epsilon * this.average_idf;
        for (int i = 0; i < negative_idfs.size(); i++) {
            idf_sums.put(negative_idfs.get(i), eps);
        }
        this.idf = idf_sums;
    }

    /**
     * 统计每个文档的长度、词频以及各词的文档频数
     *
     * @param corpus 语料库
     */


    private HashMap<String, Integer> _initialize(List<String> corpus) {
        HashMap<String, Integer> nd = new HashMap<>();
        List<Integer> doc_len = new ArrayList<>();
        List<HashMap<String, Integer>> doc_freqs = new ArrayList<>();
        // avgdl uses integer division, e.g. lengths 3 and 4 give 7 / 2 = 3.0, not 3.5; an empty
        // corpus makes that division throw ArithmeticException.
        int totalLength = 0;

        for (int i = 0; i < corpus.size(); i++) {
            HashMap<String, Integer> frequencies = new HashMap<>();
            // Splitting on single spaces means an empty tokenized document still counts as length
            // 1, with one empty-string word.
            List<String> document = Arrays.asList(corpus.get(i).split(" "));
            // 将文档长度添加到doc_len列表中
            doc_len.add(document.size());
            totalLength += document.size();
            for (int j = 0; j < document.size(); j++) {
                String word = document.get(j);
                if (!frequencies.containsKey(word)) {
                    frequencies.put(word, 0);
                }
                frequencies.put(word, frequencies.get(word) + 1); // word 的出现的总次数
            }
            doc_freqs.add(frequencies);
            for (String word : frequencies.keySet()) {
                if (!nd.containsKey(word)) {
                    nd.put(word, 0);
                }
                nd.put(word, nd.get(word) + 1); // 包含该词的文档数
            }
        }

        //#   除法取整，相当于floor（a/b）----整个语料库称之为 avg
        this.avgdl = totalLength / this.corpus_size;

        this.doc_len = doc_len;
        this.doc_freqs = doc_freqs;
        return nd;
    }

    /**
     * 语料库初始化 与 stoplist过滤词
     */

    private ArrayList<String> _tokenize_corpus(List<String> corpus) {

        // The stoplist is loaded here, so tokenizer filters nothing until this method has run.
        this.stoplist = DataFactory.getWords(this.mContext, "words/stoplist_small.txt");

        ArrayList<String> tokenized_corpus = new ArrayList<String>();
        for (int i = 0; i < corpus.size(); i++) {
            tokenized_corpus.add(this.tokenizer(corpus.get(i)));
        }
        return tokenized_corpus;
    }

    /**
     * 词典原始含量初始化，构建一个词典列表
     *
     * @param corpus_cp  语料库及设备词典
     * @param k1         超-参数
     * @param lengthNorm 超-参数
     * @param epsilon    负idf的修正系数
     * @param context    mc
     */


    public BM25Model(CPair<Map<String, ArrayList<String>>, List<String>> corpus_cp,
                     float k1, float lengthNorm, float epsilon, Context context) {

        this.mContext = context;
        // Corpus order follows the map's key iteration order, and corpus_size counts those keys.
        ArrayList<String> corpus = new ArrayList(corpus_cp.first.keySet());

        this.DeviceHelper = corpus_cp.second;
        this.corpus_ori = corpus;
        this.k1 = k1;
        this.lengthNorm = lengthNorm;
        this.epsilon = epsilon; // 三个超参数
        this.corpus_size = this.corpus_ori.size();

        // Tokenizing has to come before _initialize, which counts words in the tokenized text; it
        // also loads the stoplist that later queries are filtered with.
        this.corpus = this._tokenize_corpus(this.corpus_ori); // 分词
        this.docFreq = this._initialize(this.corpus); //初始化词典

        //导入语料库 idf
        Type type = new TypeToken<HashMap<String, Float>>() {
        }.getType();
        Gson gson = new Gson();
        // Scoring weights come from en/idf_stem.json rather than from this corpus, while the
        // counts from _initialize supply term frequencies and lengths; words missing from the file
        // get weight 1 in get_scores.
        JsonObject app_config_obj = DataFactory.getConfig(context, "en/idf_stem.json");
        this.idf = app_config_obj == null ? null
                : (HashMap<String, Float>) gson.fromJson(new JsonTreeReader(app_config_obj), TypeToken.get(type));
    }


    /**
     * Elementwise helpers for get_scores; each returns a new array of the first operand's length,
     * and the two-operand ones read the second operand at those same indexes.
     */
    private float[] multiplyIntsByScalar(List<Integer> listIn, float scalar) {
        float[] product = new float[listIn.size()];
        for (int i = 0; i < listIn.size(); i++) { //求积
            product[i] = listIn.get(i) * scalar;
        }
        return product;
    }

    private float[] multiplyByScalar(float[] listIn, float scalar) {
        float[] product = new float[listIn.length];
        for (int i = 0; i < listIn.length; i++) {
            product[i] = listIn[i] * scalar;
        }
        return product;
    }


    private float[] addScalar(float[] op1, float scalar) {
        float[] result = new float[op1.length];
        for (int i = 0; i < op1.length; i++) {
            result[i] = op1[i] + scalar;
        }
        return result;
    }


    private float[] addIntsElementwise(List<Integer> op1, float[] op2) {
        float[] result = new float[op1.size()];
        for (int i = 0; i < op1.size(); i++) {
            result[i] = op1.get(i) + op2[i];
        }
        return result;
    }


    private float[] divideElementwise(float op1[], float[] op2) {
        float[] quotient = new float[op1.length];
        for (int i = 0; i < op1.length; i++) {
            quotient[i] = op1[i] / op2[i];
        }
        return quotient;
    }


    private float[] addElementwise(float[] op1, float[] op2) {
        float[] sum = new float[op1.length];
        for (int i = 0; i < op1.length; i++) {
            sum[i] = op1[i] + op2[i];
        }
        return sum;
    }


    /**
     * 计算查询与语料库中每个文档的得分
     *
     * @param query 查询文本
     */

    private float[] get_scores(String query) {

        // Query words are tokenized exactly like the corpus so they line up with its stems; a
        // repeated query word adds its contribution once per occurrence.
        List<String> query_keys = Arrays.asList(this.tokenizer(query).split(" "));
        float[] score = new float[this.corpus_size];
        // 一个全零矩阵
        Arrays.fill(score, 0);
        // An empty or all-stopword query tokenizes to "" and splits to [""], which returns the
        // all-zero scores.
        if (query_keys.size() == 1 && "".equals(query_keys.get(0))) {
            // 空字符特判
            return score;
        }
        for (int i = 0; i < query_keys.size(); i++) {
            List<Integer> q_freqs = new ArrayList<>();
            String q = query_keys.get(i);

            for (int j = 0; j < this.doc_freqs.size(); j++) {

                q_freqs.add(this.doc_freqs.get(j).getOrDefault(q, 0));
            }
            float idf_ = this.idf.getOrDefault(q, (float) 1);
            // Per document, score += idf·f·(k1+1) / (f + k1·(1 − b + b·dl/avgdl)), with
            // `denominator` holding the upper part and `molecule` the lower. E.g. f = 1, idf = 2,
            // k1 = 1.5, b = 0.75, dl = avgdl = 4 gives 5 / 2.5 = 2.0.
            float[] denominator = multiplyByScalar(multiplyIntsByScalar(q_freqs, this.k1 + 1), idf_);
            float[] molecule = addIntsElementwise(
                    q_freqs,
                    multiplyByScalar(
                            addScalar(
                                    multiplyByScalar(
                                            multiplyIntsByScalar(
                                                    this.doc_len, this.lengthNorm
                                            ),
                                            (float) 1 / ((float) this.avgdl)
                                    ),
                                    (float) 1 - this.lengthNorm
                            ),
                            this.k1
                    )
            );
            score = addElementwise(score, divideElementwise(denominator, molecule));
        }
        return score;
    }


    /**
     * 转小写、去符号、词干化并过滤停用词
     *
     * @param document 待分词文本
     */


    private String tokenizer(String document) {

        // Punctuation in regex_ is deleted, not replaced by a space, so "hi,there" stays one
        // token; each word is stemmed before it is trimmed and checked against the stoplist.
        String oper = document.toLowerCase().replaceAll(this.regex_, "");
        String[] words = oper.split(" ");
        for (int i = 0; i < words.length; i++) {
            words[i] = stem.stemWord(words[i]);
        }
        ArrayList<String> filtered = new ArrayList<String>();
        for (String word : words) {
            String trimmed = word.trim();
            if (!this.stoplist.contains(trimmed))
                filtered.add(trimmed);
        }
        return String.join(" ", filtered);
    }


    /**
     * 返回得分最高的语料条目对应的解析结果
     */


    public RegexParseResult get_top_n(String query) {
        float[] scores = this.get_scores(query);
        // The first index from ArrayUtil.argsort(scores, false) is taken as the best document, and
        // its sentence becomes the second constructor argument of the result, with empty slots.
        int[] top_n = ArrayUtil.argsort(scores, false);
        String topKey = this.corpus_ori.get(top_n[0]);
        float topScore = scores[top_n[0]];

        ArrayList<ArrayList<String>> slot_values = new ArrayList<ArrayList<String>>();
        // The score has to be strictly above 3; membership in the device list then picks FaqBot
        // over ChatBot.
        if (topScore > this.threshold) {
            if (this.DeviceHelper.contains(topKey)) {
                return new RegexParseResult("FaqBot", topKey, "", slot_values, false);
            } else {
                return new RegexParseResult("ChatBot", topKey, "", slot_values, false);
            }
        }
        return new RegexParseResult("other", "other", "", slot_values, false);
    }
}
