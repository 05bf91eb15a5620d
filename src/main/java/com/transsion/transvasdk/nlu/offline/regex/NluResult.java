/*
 * One entry of an NluResponse result list. It holds an answer text, an instruction, or, for FAQ
 * and chat replies, a filled-out card with question, template and speech text. Its field names
 * become JSON keys when NluResponse.toJson serializes it with Gson.
 */
package com.transsion.transvasdk.nlu.offline.regex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class NluResult {
    private String answer;
    private String flag;
    private List<String> image_url;
    private NluInstruction instruction;
    private String question;
    private List<String> rec_questions;
    private NluResultTemplate template;
    private String template_type;
    private String tts_text;

    public NluResult() {

    }

    public String getAnswer() {
        return answer;
    }

    public NluInstruction getInstruction() {
        return instruction;
    }

    /**
     * Picks one of three fixed phrases at random, using a fresh Random on each call.
     */
    public void setTts_text(){
        Random r = new Random();
        List<String> tts_text_list = new ArrayList<>(Arrays.asList("Here's the information I found for you",
                "You can try this way",
                "These suggestions are for your reference"));

        tts_text = tts_text_list.get(r.nextInt(tts_text_list.size()));
    }

    public void setTts_text(String tts_ans){
        // Text of 300 or more characters is cut to its first 300, so a 450-character answer keeps
        // its first 300.
        if(tts_ans.length() >= 300){
            tts_ans = tts_ans.substring(0, 300);
        }
        tts_text = tts_ans;
    }

    public void setAnswer(String value) {
        this.answer = value;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setImage_url(List<String> image_url) {
        this.image_url = image_url;
    }

    public void setInstruction(NluInstruction instruction) {
        this.instruction = instruction;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setRec_questions(List<String> rec_questions) {
        this.rec_questions = rec_questions;
    }

    /**
     * Wraps contextData as the single text entry of a new template titled with the intent,
     * replacing any earlier template.
     */
    public void setTemplate(String contextData, String contextId, String intent) {
        NluResultTemplate nt = new NluResultTemplate();
        nt.setContents(contextData);
        nt.setDomainBanner("Intelligent Customer Service");
        nt.setTitle(intent);
        template = nt;
    }

    public void setTemplateType(String texts) {
        this.template_type = texts;
    }

}
