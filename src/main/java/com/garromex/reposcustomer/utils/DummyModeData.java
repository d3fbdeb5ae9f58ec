/*
 * Builds an in-memory set of demo customer, asset, tracker, pump, notification and order records,
 * some with randomly picked values, and hands them out through getters. The constructor fills
 * every list once. Afterwards, placeDemoOrder and getDummyDataForTheNextPage set the public
 * isOrderPlaced flag, which gates the order-tracking getters. The makeDemoOrderStatus methods only
 * rewrite fields of the UpcomingOrderDetailsEntity passed to them. One unseeded Random drives
 * every pick, so two instances usually differ in locations, levels and dates.
 */
package com.garromex.reposcustomer.utils;

import com.garromex.reposcustomer.entity.ActiveOrderEntity;
import com.garromex.reposcustomer.entity.Asset;
import com.garromex.reposcustomer.entity.AssetOverview;
import com.garromex.reposcustomer.entity.CalculationEntity;
import com.garromex.reposcustomer.entity.Configure;
import com.garromex.reposcustomer.entity.Customer;
import com.garromex.reposcustomer.entity.DispenseTransactionEntity;
import com.garromex.reposcustomer.entity.DispensingHistoryEntity;
import com.garromex.reposcustomer.entity.NotificationEntity;
import com.garromex.reposcustomer.entity.OrderHistoryEntity;
import com.garromex.reposcustomer.entity.OrderTrackingEntity;
import com.garromex.reposcustomer.entity.PumpListEntity;
import com.garromex.reposcustomer.entity.SfdDispenseHistoryEntity;
import com.garromex.reposcustomer.entity.Tracker;
import com.garromex.reposcustomer.entity.UpcomingOrderDetailsEntity;

import java.util.ArrayList;
import java.util.Random;

public class DummyModeData {

    private ActiveOrderEntity activeOrderEntity;
    public Customer customer;
    public ArrayList<Tracker> trackerArrayList;
    private ArrayList<DispensingHistoryEntity> dispensingHistoryEntity;
    private ArrayList<DispenseTransactionEntity> dispenseTransactionEntities;
    private ArrayList<SfdDispenseHistoryEntity> sfdDispenseHistoryEntities;
    /**
     * Unseeded, so the asset levels, locations and dates drawn below change from one instance to
     * the next.
     */
    private Random rand = new Random();
    ArrayList<Asset> assetArrayList;
    private Configure configure;
    private UpcomingOrderDetailsEntity upcomingOrderDetailsEntity;
    private CalculationEntity calculationEntity;
    public String fuel_rate;
    ArrayList<PumpListEntity> pumpListEntities;
    public ArrayList<NotificationEntity> notificationEntityArrayList;
    /**
     * Stays 1 in the shown code; the constructor turns it into the string "1" for five of the
     * notifications.
     */
    private int orderId = 1;
    /**
     * Pool of coordinates from which assets, trackers and placeDemoOrder each draw one entry at
     * random; an entry that appears twice is twice as likely to be drawn.
     */
    private ArrayList<MyLatLng> latLngs;
    private String[] dateStr;
    private String[] assetLevels;
    public ArrayList<OrderHistoryEntity> orderHistoryEntityList;
    private OrderTrackingEntity orderTrackingEntity;
    ArrayList<OrderTrackingEntity> orderTrackingEntities;
    public String totalAmount;
    public String density;
    AssetOverview assetOverview;
    public String convenienceCharges;

    /**
     * Gates getOrderTrackingEntity and getOrderTrackingEntities, which return null while it is
     * false; set to true by placeDemoOrder and by getDummyDataForTheNextPage.
     */
    public boolean isOrderPlaced;


    public CalculationEntity getCalculationEntity() {
        return calculationEntity;
    }

    public ArrayList<Asset> getAssetArrayList() {
        return assetArrayList;
    }

    /**
     * Holds one latitude/longitude pair as doubles; callers turn each part into a String with
     * String.valueOf before passing it to an entity.
     */
    private class MyLatLng {
        double lat;
        double lon;

        MyLatLng(double _lat, double _lon) {
            lat = _lat;
            lon = _lon;
        }
    }

    /**
     * Builds the lists in a fixed order: assets and configure exist before the Customer is
     * constructed, so the customer receives the populated asset list and configuration.
     */
    public DummyModeData(){
        latLngs = new ArrayList<>();
        latLngs.add(new MyLatLng(18.544773,73.833454));
        latLngs.add(new MyLatLng(18.546085,73.839311));
        latLngs.add(new MyLatLng(18.548333,73.833732));
        latLngs.add(new MyLatLng(18.544080,73.837168));
        latLngs.add(new MyLatLng(18.541295,73.837277));

        latLngs.add(new MyLatLng(18.542584,73.830714));
        latLngs.add(new MyLatLng(18.545169,73.833831));
        latLngs.add(new MyLatLng(18.543086,73.827104));
        latLngs.add(new MyLatLng(18.536465,73.830262));

        latLngs.add(new MyLatLng(18.536465,73.830262));

        latLngs.add(new MyLatLng(18.547354,73.848078));
        latLngs.add(new MyLatLng(18.548046,73.851477));


        dateStr = new String[] {"2 Sept 2018 18:00 AM",
                                "4 Sept 2018 01:00 AM",
                                "7 Sept 2018 08:00 AM",
                                "8 Sept 2018 11:00 AM",
                                "21 Sept 2018 12:00 AM",
                                "23 Sept 2018 13:00 AM",
                                "18 Sept 2018 14:00 AM",
                                "9 Sept 2018 15:00 AM",
                                "11 Sept 2018 16:00 AM"};

        // Level strings parsed with Float.parseFloat when assets are built; any entry here must
        // stay a valid float literal or the constructor throws NumberFormatException.
        assetLevels = new String[]{"150.0", "450.0", "750.0", "1000.0",
                                    "350.0","650.0","950.0",
                                    "150.0", "450.0", "750.0",
                                    "950.0"};
        Boolean dieselBool = false;
        configure = new Configure(dieselBool, true, "1234567890", "demo@fuel-demo.example");

        dispenseTransactionEntities = new ArrayList<>();
        // Runs for i = 0 through 3, so four identical transactions are added; the loop below adds
        // four identical dispense history entries the same way.
        for(int i=0;i<=3;i++){
            dispenseTransactionEntities.add(new DispenseTransactionEntity("12:00 PM","20-05-2019","2000L"));
        }

        sfdDispenseHistoryEntities = new ArrayList<>();
        for(int i=0;i<=3;i++){
            sfdDispenseHistoryEntities.add(new SfdDispenseHistoryEntity("25-06-2019, 12:00 PM",200,
                    "MH 00 DEMO 0000","get",1,"200 Liters"));
        }

        // Three assets with ids 0 to 2 named "Pump 0" to "Pump 2"; each gets its own random
        // location, two random levels and a random date.
        assetArrayList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Two independent draws, so both levels may be equal; for example, drawing "450.0" and
            // "750.0" gives overview values 0.45 and 0.75 (each divided by 1000) and a sum of
            // 1200.0.
            float level = Float.parseFloat(assetLevels[rand.nextInt(assetLevels.length)]);
            float level1 = Float.parseFloat(assetLevels[rand.nextInt(assetLevels.length)]);
            MyLatLng loc = latLngs.get(rand.nextInt(latLngs.size()));
            assetArrayList.add(new Asset(i, "Pump " + i, "EasyDiesel Tank", "4000",
                    "", String.valueOf(loc.lat), String.valueOf(loc.lon),
                    i + 7, "12 Sample Plaza, Demo City", "12 Sample Plaza, Demo City", true,
                    new AssetOverview(level / 1000, level1 / 1000 , level, level1, level + level1
                            , "liters", "liters", "liters",
                            dateStr[rand.nextInt(dateStr.length)], 2), false, false, 1));
        }

        dispensingHistoryEntity = new ArrayList<>();

        dispensingHistoryEntity.add(new DispensingHistoryEntity("Pump", "590", "2018-02-22", "12:40",
                "Mohan", "", "MH 17 QQ 9088", false));


        // Passed the same assetArrayList that getAssetArrayList returns, and the configure object
        // built above.
        customer = new Customer(1,"John",
                "Demo User", "1231200000",
                "johndoe@sample.com", "",
                "johnDoeUser", "18.542513", "73.834452",
                "Sample Company Ltd.", "johndoe_user_25",
                "customer", assetArrayList,
                "johnDoePass", configure);

        trackerArrayList = new ArrayList<>();
        // Each pass adds two trackers with the same name and location, the first switched on and
        // the second off, so the list ends with six entries.
        for (int i = 0; i < 3; i++) {
            Boolean on = true;
            MyLatLng loc = latLngs.get(rand.nextInt(latLngs.size()));
            trackerArrayList.add(new Tracker("Tracker "+i,String.valueOf(loc.lat),
                    String.valueOf(loc.lon), dateStr[rand.nextInt(dateStr.length)],
                    on,"46.89","MH 00 DEMO 0000",12,"BPCL","67.6/L","8 K/l","2 hr 30 Min","3000 L","4.5","13-03-2019 1:00 PM","Sample Petrol Pump"));
            trackerArrayList.add(new Tracker("Tracker "+i,String.valueOf(loc.lat),
                    String.valueOf(loc.lon), dateStr[rand.nextInt(dateStr.length)],
                    false,"46.89","MH 00 DEMO 0000",11,"IOCL","67.6/L","8 K/l","1 hr 30 Min","2000 L","4.5","13-03-2019 1:00 PM","Sample Petrol Pump"));


        }

        upcomingOrderDetailsEntity = new UpcomingOrderDetailsEntity(20050,"1",
                "500", "300","3214", "1234",
                "4321", "5432","","DE MO 1234","Demo Driver","9876543210",
                "45 minute","15 minute","25 minute","10","30 minute","15 minute","12, sample plaza",
                10000.0, 250, 25, 10275, 1, "30 minute",
                true, "Today");

        pumpListEntities = new ArrayList<>();
        pumpListEntities.add(new PumpListEntity("MH 00 DEMO 0000",12,"BPCL","67.6/L","8 K/l","2 hr 30 Min","3000 L","4.5","13-03-2019 1:00 PM", true,"Sample Petrol Pump"));
        pumpListEntities.add(new PumpListEntity("MH 00 DEMO 0000",11,"IOCL","67.6/L","8 K/l","1 hr 30 Min","2000 L","4.5","13-03-2019 2:00 PM", false,"Sample Petrol Pump"));

        notificationEntityArrayList = new ArrayList<>();
        // The first five notifications carry orderId as a string ("1"); the last hard-codes "2".
        notificationEntityArrayList.add(new NotificationEntity("1","Order for quantity " +
                "1800 litres has been placed successfully.",""+orderId, "3 Oct 2018 2:00 PM"));
        notificationEntityArrayList.add(new NotificationEntity("6","Quantity of 415 liters has been dispensed from your asset named: Pump 1",
                ""+orderId, "2 Oct 2018 10:12 AM"));
        notificationEntityArrayList.add(new NotificationEntity("6","Quantity of 200 liters has been dispensed from your asset named: Pump 1",
                ""+orderId, "1 Oct 2018 5:00 PM"));
        notificationEntityArrayList.add(new NotificationEntity("3","Your Order of ID:REPOS00001 has been successfully " +
                "delivered. Payment has been received.",""+orderId, "1 Oct 2018 4:20 PM"));
        notificationEntityArrayList.add(new NotificationEntity("2","Your Order of ID:REPOS00002 has been assigned to " +
                "driver and will be on way to reach you soon. Estimated " +
                "delivery time is 4 PM.",""+orderId, "1 Oct 2018 12:35 PM"));
        notificationEntityArrayList.add(new NotificationEntity("1","Order for quantity " +
                "2000 litres has been placed successfully.","2", "1 Oct 2018 12:30 PM"));

        orderHistoryEntityList = new ArrayList<>();
        orderHistoryEntityList.add(new OrderHistoryEntity("Repos1111","Demo SFD","12 sample plaza,demo city","Diesel","70.00",
                "500","17830","Completed",
                "Cash","1232","3432","Scheduled",
                "12-12-2018","IFSC324234","123232",
                "15-12-2018",300f,17830f,"DE MO 1234",
                "12-12-2018","12-12-2018","Completed",
                "100","Demo Driver","Sample Petrol Pump","Cash",
                "500"));

        // Starts every instance with no placed order, so the tracking getters return null until
        // placeDemoOrder or getDummyDataForTheNextPage runs.
        isOrderPlaced = false;
    }

    public void setOrderTrackingEntity(OrderTrackingEntity orderTrackingEntity) {
        this.orderTrackingEntity = orderTrackingEntity;
    }

    public ArrayList<DispensingHistoryEntity> getDispensingHistoryEntity() {
        return dispensingHistoryEntity;
    }

    public void setDispensingHistoryEntity(ArrayList<DispensingHistoryEntity> dispensingHistoryEntity) {
        this.dispensingHistoryEntity = dispensingHistoryEntity;
    }

    public ActiveOrderEntity getActiveOrderEntity() {
        return activeOrderEntity;
    }

    public void setActiveOrderEntity(ActiveOrderEntity activeOrderEntity) {
        this.activeOrderEntity = activeOrderEntity;
    }

    public UpcomingOrderDetailsEntity getUpcomingOrderDetailsEntity() {
        return upcomingOrderDetailsEntity;
    }

    public void setUpcomingOrderDetailsEntity(UpcomingOrderDetailsEntity upcomingOrderDetailsEntity) {
        this.upcomingOrderDetailsEntity = upcomingOrderDetailsEntity;
    }

    /**
     * Returns null while no order is placed. After getDummyDataForTheNextPage alone, the flag is
     * true but the field is still null, unless setOrderTrackingEntity ran.
     */
    public OrderTrackingEntity getOrderTrackingEntity() {
        if(isOrderPlaced)
        return orderTrackingEntity;
        else
            return null;
    }

    /**
     * Same gate as getOrderTrackingEntity; the list exists only after placeDemoOrder has run at
     * least once.
     */
    public ArrayList<OrderTrackingEntity> getOrderTrackingEntities() {
        if(isOrderPlaced)
            return orderTrackingEntities;
        else
            return null;
    }

    /**
     * The orderId parameter shadows the numeric field, and only the parameter is stored in the new
     * tracking entity.
     */
    public void placeDemoOrder(String orderId)
    {
        isOrderPlaced = true;
        // Draws a fresh random location on every call, so repeated demo orders report different
        // positions.
        MyLatLng loc = latLngs.get(rand.nextInt(latLngs.size()));
        orderTrackingEntity = new OrderTrackingEntity(String.valueOf(loc.lat), String.valueOf(loc.lon) ,"1", "20","5", "12123",
                "12, sample plaza, demo nagar, demo city","Diesel", "70.12", orderId, "35060",
                "Cash", "Sample petrol pump, demo town,demo city",
                "1234", "Repos1111", "25-12-2018", "Iot 1234", "3212", "Total level");

        // Replaced on each call with a new one-element list, so earlier tracking entities are
        // dropped rather than accumulated.
        orderTrackingEntities = new ArrayList<>();
        orderTrackingEntities.add(orderTrackingEntity);
    }

    public ArrayList<PumpListEntity> getPumpListEntities() {
        return pumpListEntities;
    }

    /**
     * Sets status "1" and resets driver name, mobile and vehicle to "N/A" on the entity passed in,
     * not on the stored upcomingOrderDetailsEntity unless that same object is given.
     */
    public void makeDemoOrderStatusPlaced(UpcomingOrderDetailsEntity upcomingOrderDetailsEntity){
        upcomingOrderDetailsEntity.setStatus("1");
        upcomingOrderDetailsEntity.setDriverName("N/A");
        upcomingOrderDetailsEntity.setDriverMobile("N/A");
        upcomingOrderDetailsEntity.setVehicleNo("N/A");
    }

    /**
     * Same as the method above, except the status is "9".
     */
    public void makeDemoOrderStatusConfirmed(UpcomingOrderDetailsEntity upcomingOrderDetailsEntity){
        upcomingOrderDetailsEntity.setStatus("9");
        upcomingOrderDetailsEntity.setDriverName("N/A");
        upcomingOrderDetailsEntity.setDriverMobile("N/A");
        upcomingOrderDetailsEntity.setVehicleNo("N/A");
    }

    /**
     * Status "2" is the only one here that fills in driver name, mobile and vehicle number.
     */
    public void makeDemoOrderStatusAssigned(UpcomingOrderDetailsEntity upcomingOrderDetailsEntity){
        upcomingOrderDetailsEntity.setStatus("2");
        upcomingOrderDetailsEntity.setDriverName("Demo Driver");
        upcomingOrderDetailsEntity.setDriverMobile("9876543210");
        upcomingOrderDetailsEntity.setVehicleNo("DE MO 1234");
    }

    /**
     * This and the next two methods change only the status. The driver fields keep whatever an
     * earlier call left, so an entity that went through the "2" method still shows the demo
     * driver.
     */
    public void makeDemoOrderStatusDispatched(UpcomingOrderDetailsEntity upcomingOrderDetailsEntity){
        upcomingOrderDetailsEntity.setStatus("6");
    }

    public void makeDemoOrderStatusDispensed(UpcomingOrderDetailsEntity upcomingOrderDetailsEntity){
        upcomingOrderDetailsEntity.setStatus("5");
    }

    public void makeDemoOrderStatusDelivered(UpcomingOrderDetailsEntity upcomingOrderDetailsEntity){
        upcomingOrderDetailsEntity.setStatus("3");
    }

    /**
     * Despite the get prefix, returns nothing: it marks an order as placed, replaces
     * calculationEntity and fills totalAmount and convenienceCharges.
     */
    public void getDummyDataForTheNextPage(String convenienceCharges){
        isOrderPlaced = true;
        calculationEntity = new CalculationEntity("20000",
                "70.00", "0.80",
                "show", true, "INR 230.00", "Alert","","",25,3000,3375);
        // Multiplies the parsed argument by the parsed fuel rate from calculationEntity; with a
        // rate of "70.00" and an argument of "2", totalAmount becomes "140.0". A non-numeric
        // argument throws NumberFormatException, and null throws NullPointerException, before
        // convenienceCharges is stored.
        this.totalAmount = String.valueOf(Double.parseDouble(convenienceCharges) * Double.parseDouble(calculationEntity.getFuel_rate()));
        this.convenienceCharges = convenienceCharges;

    }

    public ArrayList<DispenseTransactionEntity> getDispenseTransactionEntities() {
        return dispenseTransactionEntities;
    }
    public ArrayList<SfdDispenseHistoryEntity> getSfdDispenseHistoryEntities() {
        return sfdDispenseHistoryEntities;
    }
}
