/*
 * Defines a plain record for one video item (thumbnail address, two title strings, a duration text
 * and a video address) and static factories that build hard-coded catalogues of such records. Each
 * factory allocates a fresh ArrayList and fresh VideoModel objects on every call, so a caller gets
 * its own list that it can sort, filter or edit without affecting any later call. getVideos
 * returns fifteen entries with durations filled in, getVideos1 returns ten entries whose duration
 * is the empty string, and getVideos2 returns an empty list. No method reads shared or static
 * mutable state, so the factories can be called in any order and any number of times.
 */
package com.telrivo.lan.tgf.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a video entry in public mutable fields with no getters, no validation, and no equals or
 * hashCode override, so two entries with identical text still compare unequal and list lookups by
 * contains or indexOf only match the same instance.
 */
public class VideoModel {

   /**
    * Address of the thumbnail image, stored exactly as passed to the constructor; nothing here
    * fetches or checks it.
    */
   public String img;
   public String title;
   /**
    * Secondary title; every entry built in this class passes the empty string, so a view that
    * shows it must cope with blank text.
    */
   public String title2;

    /**
     * Kept as display text such as "01.59" and never parsed here, so any sorting or arithmetic on
     * it needs its own parsing. Entries from getVideos1 carry the empty string, so a parser must
     * handle that case.
     */
    public String time; // 时长
    /**
     * In every entry built here this is a full video file address whose path contains ".mp4"
     * followed by a query string; the query part differs per entry, so do not compare addresses as
     * whole strings to find the same file.
     */
    public String url; // URL
     /**
      * Copies the five arguments straight into the fields with no checks, so null or empty values
      * are stored as given. All five parameters are String, so the compiler cannot catch a swapped
      * order; the calls below always pass img, title, title2, time, url in that sequence.
      */
     public VideoModel(String img, String title, String title2,String time,String url) {
       this.img = img;
       this.title = title;
       this.title2 = title2;
       this.time = time;
       this.url = url;
    }
   public static List<VideoModel> getVideos() {
       List<VideoModel> list = new ArrayList<>();
       // Entry at index 0; the empty third argument fills title2 and "01.59" fills time, matching
       // the constructor's parameter order.
       list.add(new VideoModel(
              "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fbjh%2F05e1a600c2f5b2bd0a57d2c8f5d18e8d8836.jpeg%3Ffor%3Dbg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672&n=0&g=0n&q=80?sec=0&t=9e2cc17dc342241a005145d82dabad4b",
              "简单实用的越南语","", "01.59",
              "https://vd3.bdstatic.com/mda-piq89ibehqju45b0/540p/h264_cae_acd/1700162531568003791/mda-piq89ibehqju45b0.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1732190760-0-0-314fcd17343ce43573deed6fed92970b&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=0360706393&vid=2110422156745906942&klogid=0360706393&abtest="
              ));
       list.add(new VideoModel(
              "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D4027535609%2C3506726592%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=fedc182b4cbc376e97abda6769711212",
              "越南语言怎么学？","", "00.49",
              "https://vd3.bdstatic.com/mda-ncmffqqtiswb957k/cae_h264_delogo/1647946783329201289/mda-ncmffqqtiswb957k.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1732190816-0-0-4e51018dc47a30935cd3e3c9e35fd32e&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=0415992118&vid=2555505463117763822&klogid=0415992118&abtest="
       ));
       // Entry at index 2; as in every call here the duration is passed fourth and the video
       // address fifth.
       list.add(new VideoModel(
              "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fbjh%2Ffee2a6898e9a07cdb18c844cddc8a0897469.jpeg%3Ffor%3Dbg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672&n=0&g=0n&q=80?sec=0&t=166040f0601f552d6bd28fe5b3f0c7ef",
              "简单实用的越南语来了，今天学习关于换钱主题", "","01.58",
              "https://vd3.bdstatic.com/mda-pii6ynq8xwiu4fzs/540p/h264_cae_acd/1700639018899270521/mda-pii6ynq8xwiu4fzs.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1732190867-0-0-15ade6c9be84ae80939ae37f33d4130a&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=0467253313&vid=4484440277453888066&klogid=0467253313&abtest="
       ));
       list.add(new VideoModel(
              "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fbjh%2Fb56e6a187d7a34ea70c5f416910e800c4736.jpeg%3Ffor%3Dbg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672&n=0&g=0n&q=80?sec=0&t=81c1a1725049b7b89302a002dff9a9b2",
              "用越南语问时段，怎么问？简单易学的越南语视频来了","", "01.01",
              "https://vd3.bdstatic.com/mda-pm48jgtn58g3rmrp/540p/h264_cae/1701756251003858729/mda-pm48jgtn58g3rmrp.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1732190906-0-0-6dae25ae0b5aed5733f86e6b37f5fbe2&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=0506787578&vid=4580120758533430230&klogid=0506787578&abtest="
       ));
       // Entry at index 4 has the longest duration text in this list, "04.52"; durations here
       // range from "00.17" to "04.52" as strings.
       list.add(new VideoModel(
              "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D552012108%2C863358673%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=9a9db3fe1c1e4f4c69b5c0d6251def29",
              "「越南语」越南语日常口语 从零开始学越南语,Ep1","", "04.52",
              "https://vd3.bdstatic.com/mda-mme29un37adiywas/cae_h264/1639533361848000372/mda-mme29un37adiywas.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1732190960-0-0-f99e31443b3baf0955281c2a3677f1b8&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=0560173035&vid=12037470453353438373&klogid=0560173035&abtest="
       ));
       list.add(new VideoModel(
              "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fbjh%2Fother%2Fff2c471778c4259d921cfdd94cafe91b.jpeg%3Ffor%3Dbg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672&n=0&g=0n&q=80?sec=0&t=196dde7e58cbc302d0790b324ad7b8d0",
              "越南语学习‖从1到10数数","", "02.22",
              "https://vd3.bdstatic.com/mda-pk0qzfhi0v3i0y0i/540p/h264_cae_acd/1708391125255966706/mda-pk0qzfhi0v3i0y0i.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1732191029-0-0-24743c6a812c5b274720ab10dad81f09&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=0629872892&vid=10582156848600245735&klogid=0629872892&abtest="
       ));
       // Entry at index 6 carries "00.17", the shortest duration text here; compared as strings,
       // "00.17" sorts before "01.01" because the text is zero-padded to two digits on each side
       // of the dot.
       list.add(new VideoModel(
              "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fbjh%2Fother%2F7a87611033678083512eeb8fb62ecba9.jpeg%3Ffor%3Dbg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672&n=0&g=0n&q=80?sec=0&t=ab946856f9b7e2f0ebf4683f859abc02",
              "基本越南语教学 20的数字念法","", "00.17",
              "https://vd3.bdstatic.com/mda-qa4v7adhpv1u7tv3/540p/h264_cae/1704487041555800546/mda-qa4v7adhpv1u7tv3.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1732191077-0-0-2d27b9cc1a3a23007c8dac5b23a29253&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=0677080700&vid=3884148395252910983&klogid=0677080700&abtest="
       ));
       list.add(new VideoModel(
              "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D3252347221%2C3983733497%26fm%3D222%26app%3D106%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=6731454419bcf2b16af7db0c719d8a36",
              "每天一起学五个常用的越南语句子","", "02.41",
              "https://vd3.bdstatic.com/mda-pjde2a1bf9pbfctg/cae_h264/1697311528416164548/mda-pjde2a1bf9pbfctg.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1732191109-0-0-49f9e794dad2746812ea34705c771e73&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=0709499296&vid=4358609334939680527&klogid=0709499296&abtest="
       ));
       list.add(new VideoModel(
              "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D612157269%2C3323937832%26fm%3D222%26app%3D106%26f%3DPNG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=393ba22a8c3c7d16a48623ffdecb8fdb",
              "大家一起学习越南语","", "01.40",
              "https://vd3.bdstatic.com/mda-qjfdn7w8wui0bpuj/cae_h264/1729088341614688963/mda-qjfdn7w8wui0bpuj.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1732191152-0-0-514a1e2eccbc1c5b95249edfe92ae473&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=0752400068&vid=4470671033724579056&klogid=0752400068&abtest="
       ));
       list.add(new VideoModel(
              "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D2606217624%2C2226998538%26fm%3D222%26app%3D106%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=905a2312be750aa32553342bc265e6f3",
              "每天一起学五个常用的越南语句子","", "02.39",
              "https://vd3.bdstatic.com/mda-pjfd63rnyf483r6f/cae_h264/1697467133928829439/mda-pjfd63rnyf483r6f.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1732191205-0-0-e0a736d3d5fd44b1c0a25d98f0eda34d&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=0805104906&vid=11939631909164312841&klogid=0805104906&abtest="
       ));
       // Unlike most thumbnails, this one's encoded source points at an image on the same host as
       // the videos; the code treats it the same as any other string.
       list.add(new VideoModel(
              "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fvd3.bdstatic.com%2Fmda-phijj6ki058eaduq%2F1692453059%2Fmda-phijj6ki058eaduq.jpg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672&n=0&g=0n&q=80?sec=0&t=244226de4db23455995a155f656a5c88",
              "越南语水果词汇学习","", "01.16",
              "https://vd3.bdstatic.com/mda-phijj6ki058eaduq/cae_h264/1692476300259448542/mda-phijj6ki058eaduq.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1732191399-0-0-0547b67aae161ac5b8d0cfbe03413593&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=0999395457&vid=4538570652160097944&klogid=0999395457&abtest="
       ));
       list.add(new VideoModel(
              "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D1760114737%2C3808259994%26fm%3D222%26app%3D106%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=a79775bfce9b56da5acf272879f539a0",
              "每天一起学五个常用的越南语句子","", "02.06",
              "https://vd3.bdstatic.com/mda-pjk6sszybhmchggs/cae_h264/1697914966013123607/mda-pjk6sszybhmchggs.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1732191440-0-0-68d50a8d507a38128d3a3c1a51ad8748&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=1040778513&vid=11569067666698670409&klogid=1040778513&abtest="
       ));
       list.add(new VideoModel(
              "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fvideopic.bdstatic.com%2Fhk%2F2308%2F1692801360576489ac320c1b2aa3496a057a9500053ae7872457.jpg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=eaa7f2cdd82f1893abcc987430491217",
              "越南语常用单词学习","", "02.06",
              "https://vd3.bdstatic.com/mda-phnkn94p7zgr9q30/cae_h264/1692821438392370362/mda-phnkn94p7zgr9q30.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1732191539-0-0-8388f0cda792866533846bbee39ccfbd&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=1139904345&vid=4628189371119430812&klogid=1139904345&abtest="
       ));
       list.add(new VideoModel(
              "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D3956378680%2C826695699%26fm%3D222%26app%3D106%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=d6874effea4639e5d20e7df3592d65ac",
              "一起学五个常用的越南语句子","", "01.49",
              "https://vd3.bdstatic.com/mda-pjh5u0adifwwyipt/cae_h264/1697623488079845865/mda-pjh5u0adifwwyipt.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1732191577-0-0-be66e738de1b7f033eb87abc8f5cb291&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=1177690659&vid=17454530597958312503&klogid=1177690659&abtest="
       ));
       // Last entry, at index 14; its video address path has no resolution or codec segment,
       // unlike most others, so code should not parse path segments to infer quality.
       list.add(new VideoModel(
              "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fc95b8fa1a8a89f92ca12150fdd796d0a.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=4216b0d4245c0f29317edd0527846491",
              "想找越南老婆不会点越南话怎么行？越南媳妇教你些简单的越南话","", "02.08",
              "https://vd3.bdstatic.com/mda-jk4fe3zaetekm9q8/mda-jk4fe3zaetekm9q8.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1732191617-0-0-fb4cc8c21abeb6047a0af3117ff4e0fc&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=1217225124&vid=12117427112237589376&klogid=1217225124&abtest="
       ));
       // Returns the freshly built list; because it is a new ArrayList each call, changes made by
       // one caller are never seen by another.
       return list;
   }

    /**
     * Builds and returns a new list of ten entries, indexes 0 to 9 in add order. Every entry
     * passes the empty string for both title2 and time, so a view that formats or parses duration
     * must handle empty text for this list.
     */
    public static List<VideoModel> getVideos1() {
        List<VideoModel> list = new ArrayList<>();
        // Entry at index 0; the two empty strings after the title fill title2 and time.
        list.add(new VideoModel(
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fbjh%2Fother%2Fd8407c6a12732b3dc719c24db16499d8.jpeg%3Ffor%3Dbg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672&n=0&g=0n&q=80?sec=0&t=e2ad02407c73d286cea7e77c61555da1",
                "从头开始学习越南语","", "",
                "https://vd3.bdstatic.com/mda-pk5i5173x47upkgc/540p/h264_cae/1699274918707242515/mda-pk5i5173x47upkgc.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1732191260-0-0-2fac6c5689c1944e60ef7f216550a3ba&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=0860343340&vid=3259806678205757647&klogid=0860343340&abtest="
        ));
        list.add(new VideoModel(
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D260496873%2C3804378220%26fm%3D222%26app%3D106%26f%3DJPEG%3Fw%3D658%26h%3D370%26s%3DA4D2447E0F7C47884C506953020010F6&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=b9297c381049f02dff7d4b91ab0b8a3f",
                "如何学习越南语？新版培训课件推荐！","", "",
                "https://vd3.bdstatic.com/mda-qcacrxm8hn6dt1u3/cae_h264/1710238731160321048/mda-qcacrxm8hn6dt1u3.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1732191333-0-0-968e337a5ac46c925131b8c35692b68b&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=0933514555&vid=5463948714980449090&klogid=0933514555&abtest="
        ));
        list.add(new VideoModel(
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D738457342%2C248798864%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=3e4a7df219297998744344a74f21890f",
                "「越南语」轻松学习越南语单词必看","", "",
                "https://vd3.bdstatic.com/mda-mmf3c4fuwgvz9p6a/cae_h264/1639624466171287522/mda-mmf3c4fuwgvz9p6a.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1732191663-0-0-fb693cb4dfeeaed8b4f951651ca93e8f&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=1263442948&vid=12073446793700456683&klogid=1263442948&abtest="
        ));
        list.add(new VideoModel(
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D1757356703%2C236248721%26fm%3D222%26app%3D106%26f%3DJPEG%3Fw%3D658%26h%3D370%26s%3D70A22BF24066B6EA1CB5F61F03004055&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=64a5d0e364bea871f4d3999733a5ab13",
                "越南语发音教程","", "",
                "https://vd3.bdstatic.com/mda-qa3c23ybqbxp61vz/cae_h264/1704386349619870079/mda-qa3c23ybqbxp61vz.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1732191704-0-0-0571b43f598287f81e44206e19601d3d&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=1304649013&vid=7033376541857582972&klogid=1304649013&abtest="
        ));
        list.add(new VideoModel(
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D3031515025%2C2836836817%26fm%3D222%26app%3D106%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=bc4073eec9e6cdee674622274e56aa1f",
                "越南话好学吗？你学会了吗","", "",
                "https://vd3.bdstatic.com/mda-pgtgwscwky6qms34/cae_h264/1690684337656983981/mda-pgtgwscwky6qms34.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1732191732-0-0-c9d440a2b81f3fdcbe3c5afc95d5c6e9&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=1332777611&vid=4639619257036619326&klogid=1332777611&abtest="
        ));
        list.add(new VideoModel(
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D3284295186%2C671843594%26fm%3D222%26app%3D106%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=5fe8205b857a1ea7ca9c076aaf90a328",
                "越南必学得几句越南语，即使手机丢了没有翻译也可不怕","", "",
                "https://vd3.bdstatic.com/mda-pkg527f9sdfex6nq/cae_h264/1700197819045983511/mda-pkg527f9sdfex6nq.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1732191766-0-0-8f004433594ae316317b83135fef4c06&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=1366168983&vid=8582563617115433779&klogid=1366168983&abtest="
        ));
        // Entry at index 6; its video address is on a different host from most entries, so code
        // must not assume one shared host when building or matching addresses.
        list.add(new VideoModel(
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D3976616218%2C3765591200%26fm%3D222%26app%3D106%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=5c2c1e4049d4f1bd063c06fdb3ae3f01",
                "越南语发音","", "",
                "https://vdept3.bdstatic.com/mda-pi29mb75kcv9wqsj/cae_h264/1693730413483664842/mda-pi29mb75kcv9wqsj.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1732191837-0-0-7e11b544b3c517ce5abc7f3324033d69&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=1437059626&vid=2539047003806060994&klogid=1437059626&abtest="
        ));
        list.add(new VideoModel(
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2Fbjh%2Fvideo%2F2a6a296ef09920db47077e0a0a18f4d7.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=a8f48a65fc1cf029e98ebb82e8edb311",
                "谁说的越南语不好听很难学正宗的越南妹子的教学超简单","", "",
                "https://vd3.bdstatic.com/mda-kgk09mw7semkpt7c/mda-kgk09mw7semkpt7c.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1732191883-0-0-de28ce6d854f8e6858f9c94e42ad06f2&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=1483178000&vid=917084063011519183&klogid=1483178000&abtest="
        ));
        // Entry at index 8; its video address path names a lower resolution than many other
        // entries, which is only visible in the string and is not modelled as a field.
        list.add(new VideoModel(
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D1649535949%2C1530661161%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=a5d9db85e419c033609365c028eaa3f2",
                "「越南语」如何最有效的学习越南语","", "",
                "https://vd3.bdstatic.com/mda-mme4fdwu5vncpriw/360p/h264/1639539827727776879/mda-mme4fdwu5vncpriw.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1732191913-0-0-dec21257f1ce5d040385fd9dbf94a329&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=1513856570&vid=5413782992949372973&klogid=1513856570&abtest="
        ));
        list.add(new VideoModel(
                "https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D1009005121%2C4012827362%26fm%3D222%26app%3D106%26f%3DJPEG%3Fw%3D658%26h%3D370%26s%3D69C58B4205193FED57F81B1B020010D2&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=a2f6068e2b93cf790dc3864b0a2f01f5",
                "越南语发音基础：单元音学习","", "",
                "https://vdept3.bdstatic.com/mda-qifnuys8h9anvex5/cae_h264/1726512280085414701/mda-qifnuys8h9anvex5.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1732191944-0-0-a93d30dc1847527de9dbb8330985ef34&bcevod_channel=searchbox_feed&cr=0&cd=0&pd=1&pt=3&logid=1544350103&vid=18338436772582702256&klogid=1544350103&abtest="
        ));
        // Returns the new list; as with getVideos, every call yields separate VideoModel objects,
        // so editing one entry's public fields does not affect other calls.
        return list;
    }
    /**
     * Returns a new empty, modifiable ArrayList; callers must handle a zero-size list, for example
     * by showing nothing rather than reading index 0.
     */
    public static List<VideoModel> getVideos2() {
        List<VideoModel> list = new ArrayList<>();

        // The list is returned with no add calls, so its size is always zero here.
        return list;
    }

}
