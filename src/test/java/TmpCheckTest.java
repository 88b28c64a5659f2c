public class TmpCheckTest {
    @org.junit.Test
    public void stubsAndHeadless() throws Exception {
        org.junit.Assert.assertEquals("true", System.getProperty("java.awt.headless"));
        org.junit.Assert.assertEquals("57", FixedNumber.normalize(new FixedNumber(5729577951308230876L, -17L)).toString());
        org.junit.Assert.assertEquals(5, javax.microedition.pim.PIM.getInstance().listPIMLists(javax.microedition.pim.PIM.EVENT_LIST).length);
        org.junit.Assert.assertNotNull(getClass().getResourceAsStream("/Portrait/azan.png"));
    }
}
