/*
 * Wraps an Android SoundPool that preloads four groups of nine raw sound resources (l, r, ll, rr)
 * plus a kook_kardan sound, and plays them on request. The constructor creates the pool and loads
 * each resource, keeping the sound ID that load returns in a field. Each play_ wrapper hands one
 * of those IDs to play, which applies the shared rate set by setSpeed. Loading runs in the
 * background, so a play issued right after construction may stay silent until its sample is ready.
 * pause_all, resume_all and unloadAll act on every stream of the one pool, and after unloadAll the
 * instance can no longer play.
 */
package mah.jaf.santoor.demo;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * One instance owns one pool, so create it with a Context that can still resolve raw resources,
 * and call unloadAll when finished so the pool's native resources are freed.
 */
public class sound_pool {

    /**
     * Created once in the constructor and shared by load, play, the pause and resume pair, and
     * unloadAll.
     */
    private SoundPool sndPool;
    /**
     * Passed to every SoundPool.load call so the raw resource IDs can be resolved.
     */
    private Context pContext;
    /**
     * Playback rate used by every later play call, where 1 means normal speed; setSpeed keeps it
     * between 0.01 and 2.
     */
    private float rate = 1;

    /**
     * Sound IDs that load returned for the l group. Their numbering runs opposite to the resource
     * names: s_l_1 holds l9 and s_l_9 holds l1.
     */
    int s_l_1;
    int s_l_2;
    int s_l_3;
    int s_l_4;
    int s_l_5;
    int s_l_6;
    int s_l_7;
    int s_l_8;
    int s_l_9;

    /**
     * Sound IDs for the r group, with the same reversed numbering: s_r_1 holds r9 and s_r_9 holds
     * r1.
     */
    int s_r_1;
    int s_r_2;
    int s_r_3;
    int s_r_4;
    int s_r_5;
    int s_r_6;
    int s_r_7;
    int s_r_8;
    int s_r_9;

    /**
     * Sound IDs for the ll group, with the same reversed numbering: s_ll_1 holds ll9.
     */
    int s_ll_1;
    int s_ll_2;
    int s_ll_3;
    int s_ll_4;
    int s_ll_5;
    int s_ll_6;
    int s_ll_7;
    int s_ll_8;
    int s_ll_9;

    /**
     * Sound IDs for the rr group, with the same reversed numbering: s_rr_1 holds rr9.
     */
    int s_rr_1;
    int s_rr_2;
    int s_rr_3;
    int s_rr_4;
    int s_rr_5;
    int s_rr_6;
    int s_rr_7;
    int s_rr_8;
    int s_rr_9;

    int hom_r9_mi;
    int hom_r5_si;
    int hom_r3_re;
    int hom_l9_mi;
    int hom_l6_lap;
    int hom_l5_si;
    int hom_ll9_mi;
    int hom_ll5_si;
    int hom_r6_lap;

    int mahur_l6_la;
    int mahur_l3_rep;

    int segah_l3_rep;
    int segah_ll3_rep;

    int char_r1_fad;
    int char_l3_rep;
    int char_l2_mi;
    int char_ll3_rep;
    int char_ll2_mi;

    int kook_kardan;

    int faminor_r6_lab;
    int faminor_r9_lab;
    int faminor_r5_sib;
    int faminor_r3_reb;

    int faminor_l6_lab;
    int faminor_l5_sib;
    int faminor_l3_reb;
    int faminor_l2_mib;

    int faminor_ll9_mi;
    int faminor_ll6_lab;
    int faminor_ll5_sib;
    int faminor_ll3_reb;
    int faminor_ll2_mib;

    int domajor_r6_la;
    int domajor_r5_si;
    int domajor_r2_mi;

    int domajor_l6_la;
    int domajor_l5_si;
    int domajor_l2_mi;

    int domajor_ll6_la;
    int domajor_ll5_si;
    int domajor_ll2_mi;

    int shoorre_r9_re;
    int shoorre_r8_fa;
    int shoorre_l8_fa;
    int shoorre_ll8_fa;
    int shoorre_ll6_lap;

    /**
     * Queues 37 loads in total, nine for each of the l, r, ll and rr groups and then kook_kardan,
     * and returns before any of them is guaranteed to have finished.
     */
    public sound_pool(Context appContext) {

        pContext = appContext;

        // At most nine streams can sound at once on the music stream. Every play uses priority 1,
        // so when a tenth play starts, the pool stops the oldest active stream to make room. The
        // final 0 is the source-quality argument.
        sndPool = new SoundPool(9, AudioManager.STREAM_MUSIC, 0);

        // Field n loads resource number 10 − n, so s_l_1 gets l9 and s_l_4 gets l6. The r, ll and
        // rr groups below follow the same pattern, and a caller picking a note by field index must
        // account for this reversal.
        s_l_1 = load(R.raw.l9);
        s_l_2 = load(R.raw.l8);
        s_l_3 = load(R.raw.l7);
        s_l_4 = load(R.raw.l6);
        s_l_5 = load(R.raw.l5);
        s_l_6 = load(R.raw.l4);
        s_l_7 = load(R.raw.l3);
        s_l_8 = load(R.raw.l2);
        s_l_9 = load(R.raw.l1);

        s_r_1 = load(R.raw.r9);
        s_r_2 = load(R.raw.r8);
        s_r_3 = load(R.raw.r7);
        s_r_4 = load(R.raw.r6);
        s_r_5 = load(R.raw.r5);
        s_r_6 = load(R.raw.r4);
        s_r_7 = load(R.raw.r3);
        s_r_8 = load(R.raw.r2);
        s_r_9 = load(R.raw.r1);

        s_ll_1 = load(R.raw.ll9);
        s_ll_2 = load(R.raw.ll8);
        s_ll_3 = load(R.raw.ll7);
        s_ll_4 = load(R.raw.ll6);
        s_ll_5 = load(R.raw.ll5);
        s_ll_6 = load(R.raw.ll4);
        s_ll_7 = load(R.raw.ll3);
        s_ll_8 = load(R.raw.ll2);
        s_ll_9 = load(R.raw.ll1);

        s_rr_1 = load(R.raw.rr9);
        s_rr_2 = load(R.raw.rr8);
        s_rr_3 = load(R.raw.rr7);
        s_rr_4 = load(R.raw.rr6);
        s_rr_5 = load(R.raw.rr5);
        s_rr_6 = load(R.raw.rr4);
        s_rr_7 = load(R.raw.rr3);
        s_rr_8 = load(R.raw.rr2);
        s_rr_9 = load(R.raw.rr1);

        //kook kardan sound
        kook_kardan = load(R.raw.kook_kardan);

    };


    //    play sounds


    public void play_s_l_1(Float volume) { play(s_l_1, volume); }
    public void play_s_l_2(Float volume) { play(s_l_2, volume); }
    public void play_s_l_3(Float volume) { play(s_l_3, volume); }
    public void play_s_l_4(Float volume) { play(s_l_4, volume); }
    public void play_s_l_5(Float volume) { play(s_l_5, volume); }
    public void play_s_l_6(Float volume) { play(s_l_6, volume); }
    public void play_s_l_7(Float volume) { play(s_l_7, volume); }
    public void play_s_l_8(Float volume) { play(s_l_8, volume); }
    public void play_s_l_9(Float volume) { play(s_l_9, volume); }

    /**
     * Each wrapper passes its field's ID and the volume unchanged to play, which uses that volume
     * for both the left and right channels. A null volume throws NullPointerException when play
     * unboxes it.
     */
    public void play_s_r_1(Float volume) { play(s_r_1, volume); }
    public void play_s_r_2(Float volume) { play(s_r_2, volume); }
    public void play_s_r_3(Float volume) { play(s_r_3, volume); }
    public void play_s_r_4(Float volume) { play(s_r_4, volume); }
    public void play_s_r_5(Float volume) { play(s_r_5, volume); }
    public void play_s_r_6(Float volume) { play(s_r_6, volume); }
    public void play_s_r_7(Float volume) { play(s_r_7, volume); }
    public void play_s_r_8(Float volume) { play(s_r_8, volume); }
    public void play_s_r_9(Float volume) { play(s_r_9, volume); }

    public void play_s_ll_1(Float volume) { play(s_ll_1, volume); }
    public void play_s_ll_2(Float volume) { play(s_ll_2, volume); }
    public void play_s_ll_3(Float volume) { play(s_ll_3, volume); }
    public void play_s_ll_4(Float volume) { play(s_ll_4, volume); }
    public void play_s_ll_5(Float volume) { play(s_ll_5, volume); }
    public void play_s_ll_6(Float volume) { play(s_ll_6, volume); }
    public void play_s_ll_7(Float volume) { play(s_ll_7, volume); }
    public void play_s_ll_8(Float volume) { play(s_ll_8, volume); }
    public void play_s_ll_9(Float volume) { play(s_ll_9, volume); }

    public void play_s_rr_1(Float volume) { play(s_rr_1, volume); }
    public void play_s_rr_2(Float volume) { play(s_rr_2, volume); }
    public void play_s_rr_3(Float volume) { play(s_rr_3, volume); }
    public void play_s_rr_4(Float volume) { play(s_rr_4, volume); }
    public void play_s_rr_5(Float volume) { play(s_rr_5, volume); }
    public void play_s_rr_6(Float volume) { play(s_rr_6, volume); }
    public void play_s_rr_7(Float volume) { play(s_rr_7, volume); }
    public void play_s_rr_8(Float volume) { play(s_rr_8, volume); }
    public void play_s_rr_9(Float volume) { play(s_rr_9, volume); }

    public void play_hom_r9_mi(Float volume) { play(hom_r9_mi, volume); }
    public void play_hom_r5_si(Float volume) { play(hom_r5_si, volume); }
    public void play_hom_r3_re(Float volume) { play(hom_r3_re, volume); }

    public void play_hom_l9_mi(Float volume) { play(hom_l9_mi, volume); }
    public void play_hom_l6_lap(Float volume) { play(hom_l6_lap, volume); }
    public void play_hom_l5_si(Float volume) { play(hom_l5_si, volume); }

    public void play_hom_ll9_mi(Float volume) { play(hom_ll9_mi, volume); }
    public void play_hom_ll5_si(Float volume) { play(hom_ll5_si, volume); }

    public void play_hom_r6_lap(Float volume) { play(hom_r6_lap, volume); }

    public void play_mahur_l6_la(Float volume) { play(mahur_l6_la, volume); }
    public void play_mahur_l3_rep(Float volume) { play(mahur_l3_rep, volume); }

    public void play_segah_l3_rep(Float volume) { play(segah_l3_rep, volume); }
    public void play_segah_ll3_rep(Float volume) { play(segah_ll3_rep, volume); }

    public void play_char_r1_fad(Float volume)  { play(char_r1_fad, volume); }
    public void play_char_l3_rep(Float volume)  { play(char_l3_rep, volume); }
    public void play_char_l2_mi(Float volume)   { play(char_l2_mi, volume); }

    public void play_char_ll3_rep(Float volume) { play(char_ll3_rep, volume); }
    public void play_char_ll2_mi(Float volume)  { play(char_ll2_mi, volume); }

    public void play_kook_kardan(Float volume)  { play(kook_kardan, volume); }

    public void play_faminor_r6_lab(Float volume)  { play(faminor_r6_lab, volume); }
    public void play_faminor_r5_sib(Float volume)  { play(faminor_r5_sib, volume); }
    public void play_faminor_r3_reb(Float volume)  { play(faminor_r3_reb, volume); }

    public void play_faminor_l6_lab(Float volume)  { play(faminor_l6_lab, volume); }
    public void play_faminor_l5_sib(Float volume)  { play(faminor_l5_sib, volume); }
    public void play_faminor_l3_reb(Float volume)  { play(faminor_l3_reb, volume); }
    public void play_faminor_l2_mib(Float volume)  { play(faminor_l2_mib, volume); }

    public void play_faminor_ll9_mi(Float volume)  { play(faminor_ll9_mi, volume); }
    public void play_faminor_ll6_lab(Float volume)  { play(faminor_ll6_lab, volume); }
    public void play_faminor_ll5_sib(Float volume)  { play(faminor_ll5_sib, volume); }
    public void play_faminor_ll3_reb(Float volume)  { play(faminor_ll3_reb, volume); }
    public void play_faminor_ll2_mib(Float volume)  { play(faminor_ll2_mib, volume); }

    public void play_domajor_r6_la(Float volume)  { play(domajor_r6_la, volume); }
    public void play_domajor_r5_si(Float volume)  { play(domajor_r5_si, volume); }
    public void play_domajor_r2_mi(Float volume)  { play(domajor_r2_mi, volume); }

    public void play_domajor_l6_la(Float volume)  { play(domajor_l6_la, volume); }
    public void play_domajor_l5_si(Float volume)  { play(domajor_l5_si, volume); }
    public void play_domajor_l2_mi(Float volume)  { play(domajor_l2_mi, volume); }

    public void play_domajor_ll6_la(Float volume)  { play(domajor_ll6_la, volume); }
    public void play_domajor_ll5_si(Float volume)  { play(domajor_ll5_si, volume); }
    public void play_domajor_ll2_mi(Float volume)  { play(domajor_ll2_mi, volume); }

    public void play_shoorre_r9_re(Float volume)  { play(shoorre_r9_re, volume); }
    public void play_shoorre_r8_fa(Float volume)  { play(shoorre_r8_fa, volume); }

    public void play_shoorre_l8_fa(Float volume)  { play(shoorre_l8_fa, volume); }

    public void play_shoorre_ll8_fa(Float volume)  { play(shoorre_ll8_fa, volume); }
    public void play_shoorre_ll6_lap(Float volume)  { play(shoorre_ll6_lap, volume); }



    //Load sounds to soundpool
    public int load(int sound_id) { return sndPool.load(pContext, sound_id, 1); }

    //Play loaded sound with selected volume at the speed set by setSpeed
    public void play(int sound_id, Float volume) { sndPool.play(sound_id, volume, volume, 1, 0, rate); }

    /**
     * Stores the rate for future play calls only; streams that are already sounding keep the rate
     * they started with.
     */
    public void setSpeed(float speed){
        rate = speed;
        // Clamps out-of-range input. For example, 0 or any negative value becomes 0.01, 3 becomes
        // 2, and 1.5 passes through unchanged.
        if (rate < 0.01f) rate = 0.01f;
        if (rate > 2f) rate = 2f;
    }

    //Release the sound pool and all loaded sounds
    public void unloadAll() { sndPool.release(); }

    /**
     * autoPause pauses every active stream in the pool, and autoResume restarts only the streams
     * that autoPause paused. Calling resume_all without an earlier pause_all therefore has nothing
     * to resume.
     */
    public void pause_all() { sndPool.autoPause(); }
    public void resume_all() { sndPool.autoResume(); }
}
